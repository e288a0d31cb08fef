/*
 * Lists the five states a step view can show, each paired with a one-element attribute array kept
 * in the companion for StepStateUtils.
 */
package app.ui.input

import landedor.com.R

enum class StepState {
    INIT, PENDING, APPROVED, REJECTED, PROCESSING;

    companion object {
        internal val initStateAttrs = intArrayOf(R.attr.sns_stateInit)
        internal val pendingStateAttrs = intArrayOf(R.attr.sns_statePending)
        internal val approvedStateAttrs = intArrayOf(R.attr.sns_stateApproved)
        internal val rejectedStateAttrs = intArrayOf(R.attr.sns_stateRejected)
        internal val processingStateAttrs = intArrayOf(R.attr.sns_stateProcessing)
    }
}
