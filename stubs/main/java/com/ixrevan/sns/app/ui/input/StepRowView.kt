// Part of the stand-in for the identity-verification SDK (a third-party verification service that
// no package registry serves): what its step rows (StepView, StepItemView) share: an icon at the
// start, a title and a subtitle; the row's step state is part of its drawable state.
package app.ui.input

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

abstract class StepRowView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), StepStateHolder {

    private var stepState: StepState? = StepState.INIT
    protected val start = ImageView(context)
    protected val titleView = TextView(context)
    protected val subtitleView = TextView(context)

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
    }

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
