// Compile stand-in: targets of app/dispatch/DispatchTask's kinds 4 to 6, library internals under the
// project's names. Kind 4 resets Room's invalidation tracker when its database auto-closes (package-
// private in room-runtime 2.4.2); kinds 5 and 6 run a held callback. No code of the project constructs
// DispatchTask with these kinds; only the members those cases name.
package app.ui.exchange

import java.util.concurrent.Callable

abstract class ChangeTracker {
    var initialized = false
    abstract val observedState: ObservedState

    class ObservedState(size: Int) {
        val flags = BooleanArray(size)
        var needsSync = false
    }
}

abstract class ResponseHolder {
    abstract val callback: Callable<*>
}

abstract class ResponseHolderAlias {
    abstract val callback: Callable<*>
}
