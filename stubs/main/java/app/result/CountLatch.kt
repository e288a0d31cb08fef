// Compile stand-in: the count-down latch that app/dispatch/DispatchTask's kind 7 decrements, a
// library's internal under the project's name. No code of the project constructs DispatchTask with
// kind 7; only the members that case names.
package app.result

abstract class CountLatch {
    val lock = Any()
    var closed = false
    var count = 0
    var error: Throwable? = null

    abstract fun release()
}
