/*
 * Fragment that hosts a flow of child screens in its own container, driven by a ContainerNavigator
 * over the child fragment manager. The navigator is attached to navigatorHolder only between
 * onResume and onPause. On first creation the container is filled with the start screen, and on
 * restore the existing children are kept. Keyboard and back handling go to the current child
 * screen when it is a BaseFragment.
 */
package app.base

import android.os.Bundle
import app.account.model.AccountPresenter
import app.storage.DelegatingRequester
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.Component
import di.ServiceProvider
import landedor.com.R

abstract class NavigationHostFragment : BaseFragment(R.layout.layout_container), ServiceProvider {

    lateinit var navigator: Router
    lateinit var router: DelegatingRequester
    lateinit var navigatorHolder: NavigatorHolder
    
    abstract val startScreen: FragmentScreen
    
    lateinit var viewModel: AccountPresenter
    override lateinit var services: Map<Class<out Component>, Component>

    private val navigatorDelegate by lazy {
        ContainerNavigator(this, requireActivity(), childFragmentManager)
    }

    final override fun hideKeyboard() {
        val fragment = childFragmentManager.findFragmentById(R.id.container)
        if(fragment is BaseFragment) fragment.hideKeyboard() else super.hideKeyboard()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Children already exist after a restore, so the start screen goes only into an empty
        // container. BackTo(null) first returns to the root.
        if (childFragmentManager.fragments.isEmpty()) {
            navigatorDelegate.applyCommands(arrayOf(BackTo(null), Replace(startScreen)))
        }
    }

    /**
     * Back goes to the flow's current screen when it handles back itself, else one step back in the
     * flow (from its first screen, out of the flow).
     */
    override fun onBackPressed() {
        val screen = childFragmentManager.findFragmentById(R.id.container) as? BaseFragment
        if (screen != null && screen.handlesBack) screen.onBackPressed()
        else navigatorDelegate.applyCommands(arrayOf(Back()))
    }

    final override fun onPause() {
        // Detached before pausing, so commands are not applied to the child manager of a paused
        // fragment.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigatorDelegate)
    }
}
