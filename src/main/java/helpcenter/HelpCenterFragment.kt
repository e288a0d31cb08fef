package helpcenter

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.landedor.global.enums.HelpLaunchType
import com.landedor.help_center.di.flow.HelpCenterFlowComponent
import com.landedor.help_center.di.flow.HelpCenterFlowComponentImpl
import delegates.ArgumentDelegate
import deps.HelpCenterDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.base.NavigationHostFragment

class HelpCenterFragment : NavigationHostFragment() {

    /**
     * Builds a new screen on every read, passing the launch type even when it is null.
     */
    override val startScreen: FragmentScreen
        get() = FragmentScreen { HelpCenterMainFragment.newInstance(helpLaunchType) }

    /**
     * Null when the argument is absent; a value of any other type throws ClassCastException
     * instead of being read as null.
     */
    private val helpLaunchType: HelpLaunchType? by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_launch_type")
        if (value != null && value !is HelpLaunchType) {
            throw ClassCastException("Property arg_launch_type has different class type")
        }
        value as HelpLaunchType?
    }

    /**
     * The component is keyed by componentKey(), so the factory is handed over rather than called
     * here.
     */
    override fun injectDependencies() {
        // Throws IllegalStateException if no parent fragment, activity or application supplies
        // HelpCenterDependencies.
        componentFactory = {
            val fragment: Fragment = this
            // Nearest provider wins: parent fragments first, then the activity, then the application.
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.getOrNull(HelpCenterDependencies::class.java)
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(HelpCenterDependencies::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(HelpCenterDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            HelpCenterFlowComponentImpl(dependencies as HelpCenterDependencies)
        }
        (ServiceRegistry.getOrCreate(componentKey(), componentFactory) as HelpCenterFlowComponent).inject(this)
    }

    companion object
}
