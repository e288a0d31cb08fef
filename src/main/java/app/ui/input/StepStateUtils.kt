/*
 * Bridges plain Views to StepState: a view that does not implement StepStateHolder reads as INIT
 * and ignores writes.
 */
package app.ui.input

import android.view.View

object StepStateUtils {
    @JvmStatic
    fun getStateAttrs(view: View): IntArray {
        // Returns the shared companion arrays rather than copies, so writing into the result
        // changes it for every view.
        return when ((view as? StepStateHolder)?.getSNSStepState() ?: StepState.INIT) {
            StepState.INIT -> StepState.initStateAttrs
            StepState.PENDING -> StepState.pendingStateAttrs
            StepState.APPROVED -> StepState.approvedStateAttrs
            StepState.REJECTED -> StepState.rejectedStateAttrs
            StepState.PROCESSING -> StepState.processingStateAttrs
        }
    }

    @JvmStatic
    fun setStepState(view: View, state: StepState) {
        if (view is StepStateHolder) {
            view.setSNSStepState(state)
        }
    }

    /** The view shows the state (the document list's rows). */
    @JvmStatic
    fun applyState(view: View, state: StepState) = setStepState(view, state)
}
