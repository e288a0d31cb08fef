// Stand-in for the identity-verification SDK's text view (the SDK is a third-party verification
// service that no package registry serves): a plain text view.
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SNSTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
