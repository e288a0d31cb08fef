/*
 * Shows a user avatar inflated from layout_avatar. With neither a name nor an image URL it shows a
 * placeholder icon. Otherwise it sets a colored initial on the label and starts a Glide load of
 * the URL into the icon, and AvatarLoadListener then leaves either the icon or the label visible.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as b_2
import com.bumptech.glide.Glide
import app.ui.binding.HeaderBinding
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy as m_2
import java.math.BigInteger
import java.security.MessageDigest
import landedor.com.R

class Avatar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: HeaderBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_avatar, this, false)
        addView(view)

        // Look up the child views, failing with the id of the first one that is missing
        binding = run {
            var missingId = R.id.avatar_user
            val icon = b_2.findChildViewById<View>(view, R.id.avatar_user) as ImageView?
            if (icon != null) {
                missingId = R.id.fl_avatar
                val frame = b_2.findChildViewById<View>(view, R.id.fl_avatar) as FrameLayout?
                if (frame != null) {
                    missingId = R.id.tv_symbol
                    val label = b_2.findChildViewById<View>(view, R.id.tv_symbol) as AppCompatTextView?
                    if (label != null) {
                        return@run HeaderBinding(view as ConstraintLayout, icon, frame, label, 0)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    fun updateAvatar(name: String?, imageUrl: String?) {
        // The placeholder is shown only when both values are null or empty, and the label is
        // hidden then.
        if (name.isNullOrEmpty() && imageUrl.isNullOrEmpty()) {
            binding.label.visibility = View.GONE

            binding.icon.apply {
                visibility = View.VISIBLE
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_user_avatar_placeholder))
            }
        } else {
            // The digest bytes are read as a positive BigInteger, so the hex string drops leading
            // zeros; padStart to 32 restores them. For example, a digest whose first byte is 0x0A
            // yields key "0", not "A". A null name hashes "H". All sixteen uppercase hex digits
            // are keys, so the error branch is not reached.
            binding.label.apply {
                // The first hex digit of the name's MD5 picks the background color
                backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    hashMapOf(
                        "0" to R.color.userAvatarColor_0,
                        "1" to R.color.userAvatarColor_1,
                        "2" to R.color.userAvatarColor_2,
                        "3" to R.color.userAvatarColor_3,
                        "4" to R.color.userAvatarColor_4,
                        "5" to R.color.userAvatarColor_5,
                        "6" to R.color.userAvatarColor_6,
                        "7" to R.color.userAvatarColor_7,
                        "8" to R.color.userAvatarColor_8,
                        "9" to R.color.userAvatarColor_9,
                        "A" to R.color.userAvatarColor_A,
                        "B" to R.color.userAvatarColor_B,
                        "C" to R.color.userAvatarColor_C,
                        "D" to R.color.userAvatarColor_D,
                        "E" to R.color.userAvatarColor_E,
                        "F" to R.color.userAvatarColor_F
                    )[MessageDigest.getInstance("MD5").digest((name ?: "H").toByteArray())
                        .let { array -> BigInteger(1, array).toString(16) }
                        .padStart(32, '0')
                        .firstOrNull()
                        ?.uppercaseChar()
                        .toString()] ?: error("")
                )

                // The initial is the name's first character in upper case; a null or empty name,
                // possible here when only the URL is set, shows "H".
                text = if (!name.isNullOrEmpty()) name.firstOrNull()?.uppercaseChar().toString() else "H"
            }

            with(binding.icon) {
                // The image is circle-cropped and cached on disk as both source and transformed
                // data; AvatarLoadListener shows the icon on success and the label on failure.
                Glide.with(this@Avatar.context).load(imageUrl)
                    .circleCrop()
                    .diskCacheStrategy(m_2.ALL)
                    .listener(AvatarLoadListener(binding, this))
                    .into(this)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

}
