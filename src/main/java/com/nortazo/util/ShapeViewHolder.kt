/*
 * Holds a list row's icon, two title texts and card view, looked up once by id, so the adapter and
 * tests reach them without repeated searches.
 */
package com.nortazo.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.nortazo.R

class ShapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = itemView.findViewById(R.id.iv_icon)
    val title1: TextView = itemView.findViewById(R.id.tvTitle1)
    val title2: TextView = itemView.findViewById(R.id.tvTitle2)
    val cv: CardView = itemView.findViewById(R.id.cv_list_item)
}
