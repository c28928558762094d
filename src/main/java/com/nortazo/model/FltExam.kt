/*
 * Gson model for one exam entry in the list response. Each entry holds a title, a subtitle and
 * nested sub-menu items, read from the JSON keys in the annotations. Missing keys leave the
 * matching fields null.
 */
package com.nortazo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FltExam {

    @SerializedName("title")
    @Expose
    var title: String? = null
    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null
    @SerializedName("sub_menu")
    @Expose
    var subMenu: List<SubMenu>? = null

    override fun toString(): String {
        return "FltExam(title=$title, subtitle=$subtitle, subMenu=$subMenu)"
    }

    /**
     * One sub-menu item; FltExamActivity serializes the list of these back to JSON for the
     * "sub_menu" extra.
     */
    class SubMenu {
        @SerializedName("name")
        @Expose
        var name: String? = null
        @SerializedName("exam_id")
        @Expose
        var examId: Int? = null
        @SerializedName("sub_category")
        @Expose
        var subCategory: String? = null

        override fun toString(): String {
            return "SubMenu(name=$name, examId=$examId, subCategory=$subCategory)"
        }
    }

}
