package com.landedor.global.widgets

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.ui.binding.HeaderBinding
import z6.e

/**
 * a() shows the icon and hides the label; b() does the reverse. Avatar passes binding.icon as
 * icon, so both methods touch the same view.
 */
class AvatarLoadListener(
    private val header: HeaderBinding,
    private val icon: ImageView
) : e<Drawable> {

    override fun a(resource: Drawable?): Boolean {
        icon.visibility = View.VISIBLE
        header.label.visibility = View.GONE
        return false
    }

    override fun b(): Boolean {
        header.icon.visibility = View.GONE
        header.label.visibility = View.VISIBLE
        return false
    }

}
