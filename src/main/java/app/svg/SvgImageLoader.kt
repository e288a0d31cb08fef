package app.svg

import android.widget.ImageView
import j6.m_2
import landedor.com.R

fun ImageView.loadWithPlaceholders(
    url: String?,
    placeholderDrawableId: Int = R.color.gray2,
    errorDrawableId: Int = R.color.gray2,
    crossFadeEnabled: Boolean = true,
    doNotAnimate: Boolean = false
) {
    // Clears the previous drawable first, so a reused view shows nothing stale until the
    // placeholder is applied.
    setImageDrawable(null)
    com.bumptech.glide.c_2.f(this)
        .p(url)
        .r(placeholderDrawableId)
        .i(errorDrawableId)
        .let { if (doNotAnimate) it.q(Int.MIN_VALUE, Int.MIN_VALUE) else it }
        .f(if (crossFadeEnabled) m_2.d else m_2.b)
        .w(!crossFadeEnabled)
        .I(this)
}

/**
 * Builds the icon URL from fileName with an .svg extension and loads it through
 * loadWithPlaceholders.
 */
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
