/*
 * Empty activity with no behaviour beyond what AppCompatActivity provides.
 */
package com.nortazo.flt

import androidx.appcompat.app.AppCompatActivity

class FltExamSubTabActivity : AppCompatActivity() {

}
