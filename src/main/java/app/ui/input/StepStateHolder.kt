/*
 * Lets a view hold a StepState that StepStateUtils reads and writes.
 */
package app.ui.input

interface StepStateHolder {
    fun getSNSStepState(): StepState

    fun setSNSStepState(state: StepState)
}
