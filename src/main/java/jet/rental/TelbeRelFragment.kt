/*
 * Hosts the jet rental navigation flow and keeps the status bar dark while the flow is shown. On
 * construction it stores a factory that finds a FeedHost among the parent fragments, the activity
 * or the application, and builds the component from it. injectDependencies gets the scoped
 * component and injects this fragment. The dark bar is set on attach and again on every resume,
 * and the card color and style are restored on stop.
 */
package jet.rental

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.screen.contracts.FeedHost
import app.base.NavigationHostFragment
import app.ui.ViewUtils
import landedor.com.R

class TelbeRelFragment : NavigationHostFragment() {
    /**
     * Set in init, so the factory already exists when injectDependencies passes it to
     * ServiceRegistry.
     */
    init {
        // Dependencies come from the nearest parent fragment, then the activity, then the application
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Stops at the first ancestor that is a ServiceProvider even if it has no
                // FeedHost; in that case the search falls back to the activity, then the
                // application.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies?.let { getOrNull(it, FeedHost::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies?.let { getOrNull(it, FeedHost::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, FeedHost::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@TelbeRelFragment}"
                )
            TelbeRelComponentImpl(dependencies as FeedHost)
        }
    }

    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeKey, scopeFactory) as TelbeRelComponent).inject(this)
    }

    /**
     * Computed on every access, not cached.
     */
    override val startScreen: FragmentScreen
        get() = viewModel.loadJetSearch()

    /**
     * Does nothing when there is no activity, so requireContext is only reached while one is
     * attached.
     */
    fun setDarkStatusBar() {
        activity?.let {
            it.window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.jetBlack)
            ViewUtils.run { it.clearLightStatusBar() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setDarkStatusBar()
    }

    override fun onResume() {
        super.onResume()
        setDarkStatusBar()
    }

    /**
     * Runs before super.onStop.
     */
    override fun onStop() {
        activity?.let {
            it.window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.card)
            ViewUtils.run { it.applyStatusBarStyle() }
        }
        super.onStop()
    }
}
