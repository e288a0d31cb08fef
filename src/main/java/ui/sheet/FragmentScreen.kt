/*
 * Wraps a fragment factory function as a navigation Screen. The key defaults to the creator's
 * class name when none is given, fragments are created by delegating to the creator, and the
 * reusable flag is reported through isReplace.
 */
package ui.sheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory as v_2
import app.nav.FragmentFactoryFn

class FragmentScreen internal constructor(
    key: String?,
    private val creator: FragmentFactoryFn<v_2, Fragment>,
    private val reusable: Boolean
) : Screen {

    private val key: String = key ?: creator::class.java.name

    override val screenKey: String
        get() = key

    override fun createFragment(fragmentManager: v_2): Fragment {
        return creator.create(fragmentManager)
    }

    override fun isReplace(): Boolean {
        return reusable
    }
}
