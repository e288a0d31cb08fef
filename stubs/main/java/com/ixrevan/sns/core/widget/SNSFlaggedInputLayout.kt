// Stand-in for the identity-verification SDK's phone input (the SDK is a third-party verification
// service that no package registry serves): a text input with the chosen country's flag beside it.
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import landedor.com.R

class SNSFlaggedInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs) {

    val flagView = ImageView(context)

    /** The gaps between the flag and the text, on the text's start and end side. */
    val flagStartOffset = (8 * resources.displayMetrics.density).toInt()
    val flagEndOffset = flagStartOffset

    init {
        addView(flagView, 0, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(TextInputEditText(getContext()).apply { id = R.id.sns_phone_id })
    }

    /**
     * The phone code the number's country mask put before it ("+44" of "+44 7911 123456"), or ""
     * when the text has none.
     */
    val selectedCountryCode: String
        get() = editText?.text?.toString()?.takeIf { it.startsWith("+") }?.substringBefore(' ', "") ?: ""

    /** The number as its mask formatted it, after the phone code ("7911 123456"). */
    val enteredFormattedFlaggedNumber: String
        get() = editText?.text?.toString().orEmpty().removePrefix(selectedCountryCode).trim()
}
