/*
 * Shows a plain text list of the sub-menu names that arrive as a JSON array in the sub_menu intent
 * extra.
 */
package com.nortazo.flt

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.nortazo.model.FltExam

class FltListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson returns null for a null string, so a missing extra reaches the adapter as an empty
        // list through orEmpty.
        val subMenu = Gson().fromJson(intent.getStringExtra("sub_menu"), Array<FltExam.SubMenu>::class.java)
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, subMenu.orEmpty().map { it.name })
        })
    }
}
