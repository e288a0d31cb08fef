package app.ui

/**
 * The name screens use for MemoizedFunction when reading a String fragment argument through `by`.
 */
typealias StringArgument<R, T> = MemoizedFunction<R, T>
