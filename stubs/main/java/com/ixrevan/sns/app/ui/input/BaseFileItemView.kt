// Stand-in for the identity-verification SDK's file row (the SDK is a third-party verification
// service that no package registry serves): an icon at the start, the file's text and an icon at the
// end that has its own click listener; the theme attribute and style it is given apply, and its step
// state (REJECTED for a refused answer) is part of its drawable state.
package app.ui.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

open class BaseFileItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes), StepStateHolder {

    private var stepState = StepState.INIT
    private val startIconView = ImageView(context)
    private val textView = TextView(context)
    private val endIconView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        if (paddingLeft == 0 && paddingTop == 0) setPadding(padding, padding / 2, padding, padding / 2)
        addView(startIconView, LayoutParams(padding * 3 / 2, padding * 3 / 2).apply { marginEnd = padding })
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endIconView, LayoutParams(padding * 3 / 2, padding * 3 / 2).apply { marginStart = padding })
        startIconView.visibility = View.GONE
        endIconView.visibility = View.GONE
    }

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    var startIcon: Drawable?
        get() = startIconView.drawable
        set(value) {
            startIconView.setImageDrawable(value)
            startIconView.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    var endIcon: Drawable?
        get() = endIconView.drawable
        set(value) {
            endIconView.setImageDrawable(value)
            endIconView.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    var endIconClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            endIconView.setOnClickListener(value)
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
