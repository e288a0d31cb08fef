// Stand-in for the identity-verification SDK's step-state extension (the SDK is a third-party
// verification service that no package registry serves): a field shows its state (REJECTED for an
// answer the rules refuse).
package app.ui.input

import android.view.View

fun View.setStepState(state: StepState) = StepStateUtils.setStepState(this, state)

@set:JvmName("putStepState")
var View.stepState: StepState
    get() = (this as? StepStateHolder)?.getSNSStepState() ?: StepState.INIT
    set(value) = StepStateUtils.setStepState(this, value)
