package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.postHideIme
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import landedor.com.R

class ContainerNavigator(
    private val host: NavigationHostFragment,
    activity: FragmentActivity,
    fragmentManager: FragmentManager
) : BottomSheetNavigator(activity, fragmentManager) {

    /**
     * Back from the root screen goes to the host's navigator instead of finishing the activity; a
     * flow inside another flow's container (a tab's) leaves through that flow's router.
     */
    override fun activityBack() {
        ((host.parentFragment as? NavigationHostFragment)?.router ?: host.navigator).exit()
    }

    override fun backToUnexisting(screen: Screen) {
        // Delegated to the host's router.
        host.router.backTo(screen)
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        fragment: Fragment
    ) {
        // Hides the keyboard before every screen transaction.
        host.view?.run { postHideIme() }
        // The start screen appears without a slide animation: it is the one put into the empty
        // container (NavigationHostFragment.onCreate).
        if (currentFragment != null) {
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
        }
        // Lets the fragment manager reorder operations within this transaction.
        fragmentTransaction.setReorderingAllowed(true)
    }
}
