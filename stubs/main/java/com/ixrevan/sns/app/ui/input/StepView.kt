// Stand-in for the identity-verification SDK's step row (the SDK is a third-party verification
// service that no package registry serves): an icon at the start, a title and a subtitle; its step
// state is part of its drawable state.
package app.ui.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class StepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), StepStateHolder {

    private var stepState = StepState.INIT
    private val icon = ImageView(context)
    private val title = TextView(context)
    private val subtitle = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(icon, LayoutParams(padding * 2, padding * 2).apply { marginEnd = padding })
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(title)
            addView(subtitle)
        })
    }

    fun setIconStart(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
        icon.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    fun setTitle(text: CharSequence?) {
        title.text = text
    }

    fun setSubtitle(text: CharSequence?) {
        subtitle.text = text
    }

    override fun getSNSStepState(): StepState = stepState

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
