package app.nav

// Creates the Fragment of a FragmentDestination from the given argument.
fun interface FragmentFactoryFn<A, R> {
    /**
     * Invoked on each showFragment call; the result goes straight into a new transaction.
     */
    fun create(a: A): R
}
