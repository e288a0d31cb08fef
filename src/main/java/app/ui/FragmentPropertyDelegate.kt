package app.ui

import androidx.fragment.app.Fragment

/**
 * A fragment property read once through `by`: the kit's MemoizedFunction with the fragment as input.
 */
typealias FragmentPropertyDelegate<T> = MemoizedFunction<Fragment, T>
