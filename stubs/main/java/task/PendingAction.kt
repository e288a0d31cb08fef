// Compile stand-in: the pending action app/dispatch/DispatchTask's kind 3 executes, a library's
// internal under the project's name. No code of the project constructs DispatchTask with kind 3;
// only the member that case names.
package task

abstract class PendingAction {
    abstract fun run()

    companion object {
        fun execute(action: PendingAction) = action.run()
    }
}
