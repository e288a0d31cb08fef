// Stand-in for the identity-verification SDK's row of a document step (the SDK is a third-party
// verification service that no package registry serves): an icon at the start, a title and a
// subtitle, an icon at the end (a row that opens its step); its step state is part of its drawable
// state (StepRowView).
package app.ui.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

class StepItemView(context: Context) : StepRowView(context, null) {

    private val end = ImageView(context)

    init {
        addView(end)
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
            subtitleView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var iconStart: Drawable?
        get() = start.drawable
        set(value) = start.setImageDrawable(value)

    var iconEnd: Drawable?
        get() = end.drawable
        set(value) = end.setImageDrawable(value)
}
