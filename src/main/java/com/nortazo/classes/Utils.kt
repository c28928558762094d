/*
 * Shared helpers: a connectivity check, a one-button alert whose icon follows a status flag, and
 * icon styling that cycles through a fixed color palette.
 */
package com.nortazo.classes

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import com.nortazo.util.ShapeViewHolder

object Utils {

    val palette = arrayOf("#8063C5", "#2B9ABB", "#FB6060", "#88CC45", "#FFB937", "#52BBDB", "#8A4B9E", "#F36A43")

    /**
     * A missing active network gives null through the safe call, and null == true is false, so no
     * network counts as offline.
     */
    fun isNetworkAvailable(context: Context): Boolean =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    fun showAlertDialog(context: Context, title: String, message: String, status: Boolean) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null)
                .setIcon(if (status) android.R.drawable.ic_dialog_info else android.R.drawable.ic_dialog_alert).show()
    }

    fun setShapeAndColorOfElement(holder: ShapeViewHolder, position: Int, context: Context) {
        holder.icon.background = GradientDrawable().apply {
            // Even positions get an oval, odd ones a rectangle; the color index wraps, so position
            // 10 becomes an oval with palette[10 % 8], index 2.
            shape = if (position % 2 == 0) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            setColor(Color.parseColor(palette[position % palette.size]))
        }
    }
}
