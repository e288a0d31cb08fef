// Stand-in for the identity-verification SDK's progress widget (the SDK is a third-party
// verification service that no package registry serves): a spinner with a line of text under it.
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class SNSProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        addView(textView)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun getText(): CharSequence = textView.text
}
