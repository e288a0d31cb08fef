package app.ui

/**
 * The names screens use for MemoizedFunction when reading fragment arguments through `by`.
 */
typealias ArgumentDelegate<R, T> = MemoizedFunction<R, T>

typealias FragmentArgumentDelegate<R, T> = MemoizedFunction<R, T>
