/*
 * Wraps Glide loading for image views. loadWithPlaceholders clears the view and loads a URL with
 * placeholder and error drawables, optional animation settings and disk caching of the decoded
 * resource. loadCurrencyIcon builds an SVG file URL from a name and delegates to it.
 */
package app.svg

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy as m_2
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import landedor.com.R

fun ImageView.loadWithPlaceholders(
    url: String?,
    placeholderDrawableId: Int = R.color.gray2,
    errorDrawableId: Int = R.color.gray2,
    crossFadeEnabled: Boolean = true,
    doNotAnimate: Boolean = false
) {
    setImageDrawable(null)
    // With no fallback drawable set, Glide shows the error drawable for a null url. RESOURCE
    // stores the decoded, transformed result on disk.
    Glide.with(this)
        .load(url)
        .placeholder(placeholderDrawableId)
        .error(errorDrawableId)
        .let { if (doNotAnimate) it.dontAnimate() else it }
        .let { if (crossFadeEnabled) it.transition(DrawableTransitionOptions.withCrossFade()) else it }
        .diskCacheStrategy(m_2.RESOURCE)
        .into(this)
}

fun ImageView.loadCurrencyIcon(
    fileName: String?,
    placeholderDrawableId: Int = R.drawable.bg_oval,
    errorDrawableId: Int = R.color.gray2,
    fadeEnabled: Boolean = false
) {
    loadWithPlaceholders(
        "https://cdn.example/img/currencies/$fileName.svg",
        placeholderDrawableId,
        errorDrawableId,
        !fadeEnabled
    )
}
