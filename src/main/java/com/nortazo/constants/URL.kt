/*
 * Base service addresses, each read through its url property.
 */
package com.nortazo.constants

enum class URL(val url: String) {
    BASEURL_HOME("http://localhost:8080/")
}
