/*
 * Hosts help center navigation, and its first screen depends on the launch argument. The
 * startScreen getter reads helpLaunchType and asks viewModel for an article, a category or the
 * list of categories. injectDependencies builds a factory that finds SearchHost in the nearest
 * ServiceProvider and wraps it in ProfileComponent. It then takes the registry's object for
 * componentKey() and passes this fragment to its render.
 */
package helpcenter

import androidx.fragment.app.Fragment
import app.profile.DrarinorBlockView
import app.profile.ProfileComponent
import app.screen.contracts.SearchHost
import com.github.terrakok.cicerone.androidx.FragmentScreen
import feature.model.HelpModels
import app.ui.ArgumentDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.base.NavigationHostFragment

class HelpCenterFragment : NavigationHostFragment() {

    /**
     * The getter runs on every read, so each access calls viewModel again. For example, an Article
     * argument loads by its theme code, while a null argument falls through to loadCategories.
     */
    override val startScreen: FragmentScreen
        get() {
            val helpModels = helpLaunchType
            return if (helpModels is HelpModels.Article) {
                viewModel.loadHelpArticle(helpModels.theme.code)
            } else if (helpModels is HelpModels.Category) {
                viewModel.loadHelpCategory(helpModels.theme.code)
            } else {
                viewModel.loadCategories()
            }
        }

    /**
     * This is null when the argument is absent, and a non-null value of any other type throws
     * ClassCastException rather than being ignored.
     */
    private val helpLaunchType: HelpModels? by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_launch_type")
        if (value != null && value !is HelpModels) {
            throw ClassCastException("Property arg_launch_type has different class type")
        }
        value as HelpModels?
    }

    override fun injectDependencies() {
        // Throws IllegalStateException if no parent fragment, activity or application supplies
        // SearchHost.
        scopeFactory = {
            val fragment: Fragment = this
            // Nearest provider wins: parent fragments first, then the activity, then the application.
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // The loop stops at the first ancestor that is a ServiceProvider, or at null once
                // the top is reached.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.getOrNull(SearchHost::class.java)
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(SearchHost::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(SearchHost::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            ProfileComponent(dependencies as SearchHost)
        }
        (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as DrarinorBlockView).render(this)
    }

    companion object
}
