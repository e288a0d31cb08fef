// Stand-in for the identity-verification SDK's check group (the SDK is a third-party verification
// service that no package registry serves): the boxes of a yes/no item, one under another.
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SNSCheckGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
