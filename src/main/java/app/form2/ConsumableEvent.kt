package app.form2

// Wraps a payload so it can be consumed exactly once when carried over a LiveData — the wrapper is
// posted, the consumer calls `getContentIfNotHandled()`, and once handled later calls get null.
//  * Used in conjunction with [SingleEventLiveData] to trigger events once.
class ConsumableEvent<T>(content: T?) {
    private val content: T? = content

    private var handled: Boolean = false

    // Returns the content whether handled or not, and leaves it for its consumer.
    fun peek(): T? = content

    // Returns the content and prevents its use again.
    fun getContentIfNotHandled(): T? {
        // A null content is indistinguishable from an already handled event.
        if (handled) return null

        handled = true
        return content
    }
}
