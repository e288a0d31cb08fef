package app.nav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

// A screen-shaped Key. The FragmentNavigator realizes these by attaching a Fragment to the container,
// either replacing the current one or adding on top of it.
interface Destination : FragmentScreen {
    // Builds the Fragment for this destination with the given FragmentFactory.
    override fun createFragment(factory: FragmentFactory): Fragment

    // True replaces the container's current Fragment, false adds on top of it.
    fun isReplace(): Boolean

    override val clearContainer: Boolean get() = isReplace()
}
