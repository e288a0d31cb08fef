package com.landedor.global.widgets

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.ui.binding.HeaderBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener as e
import com.bumptech.glide.request.target.Target

/**
 * onResourceReady shows the icon and hides the label; onLoadFailed does the reverse. Avatar passes binding.icon as
 * icon, so both methods touch the same view.
 */
class AvatarLoadListener(
    private val header: HeaderBinding,
    private val icon: ImageView
) : e<Drawable> {

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        icon.visibility = View.VISIBLE
        header.label.visibility = View.GONE
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        header.icon.visibility = View.GONE
        header.label.visibility = View.VISIBLE
        return false
    }

}
