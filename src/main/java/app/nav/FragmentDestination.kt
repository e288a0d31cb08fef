package app.nav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

// Concrete Destination backing the FragmentNavigator. The factory lambda travels with the Destination,
// so the navigator can build the Fragment from the FragmentFactory it was given.
class FragmentDestination(
    name: String?, // Overrides the default tag derived from the factory's class name.
    private val factory: FragmentFactoryFn<FragmentFactory, Fragment>,
    private val replace: Boolean // true replaces the container's Fragment, false adds on top of it.
) : Destination {
    /**
     * Without an explicit name the tag is the factory lambda's class name, so destinations built
     * from the same lambda share a tag.
     */
    private val name: String = name ?: factory.javaClass.name

    override fun createFragment(factory: FragmentFactory): Fragment = this.factory.create(factory)

    override fun isReplace(): Boolean = replace

    /**
     * This name is both the Fragment tag and the back-stack entry name that Back(key) matches
     * against.
     */
    override val screenKey: String get() = name
}
