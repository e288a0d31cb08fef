package app.ui2

/** Receives errors. */
interface ErrorCallback {
    /**
     * Takes Exception, not Throwable, so Errors cannot be passed here.
     */
    fun onError(exception: Exception)
}
