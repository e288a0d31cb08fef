// Stand-in for the identity-verification SDK's row of a document step (the SDK is a third-party
// verification service that no package registry serves): an icon at the start, a title and a
// subtitle, an icon at the end (a row that opens its step); its step state is part of its drawable
// state.
package app.ui.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class StepItemView(context: Context) : LinearLayout(context), StepStateHolder {

    private var stepState: StepState? = StepState.INIT
    private val start = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val end = ImageView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(start, LayoutParams(padding * 2, padding * 2).apply { marginEnd = padding })
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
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

    override fun getSNSStepState(): StepState = stepState ?: StepState.INIT

    override fun setSNSStepState(state: StepState) {
        stepState = state
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        // Called from the super constructor, before stepState is set.
        return if (stepState == null) state else View.mergeDrawableStates(state, StepStateUtils.getStateAttrs(this))
    }
}
