// Stand-in for the identity-verification SDK's step row (the SDK is a third-party verification
// service that no package registry serves): an icon at the start, a title and a subtitle; its step
// state is part of its drawable state (StepRowView).
package app.ui.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

class StepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StepRowView(context, attrs) {

    fun setIconStart(drawable: Drawable?) {
        start.setImageDrawable(drawable)
        start.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setSubtitle(text: CharSequence?) {
        subtitleView.text = text
    }
}
