/*
 * Hosts a navigation flow whose dependencies come from a registry-scoped component. The init block
 * installs a scope factory that wraps a ProfileHost in a ServiceComponent. injectDependencies then
 * fetches or creates that component under scopeName and injects this fragment. startScreen begins
 * at a FragmentDestination built from CardOrderScreenCreator.
 */
package app.cardorder3

import app.account.navigation.AccountHost as CardOrderFlowComponent
import app.account.navigation.ServiceComponent
import app.base.NavigationHostFragment
import app.nav.Destination
import app.nav.FragmentDestination
import app.screen.contracts.ProfileHost
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull

class CardOrderFragment : NavigationHostFragment() {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  init {
    // Looks up ProfileHost in the nearest parent fragment, then the activity, then the application.
    this.scopeFactory = {
      val fragment = this
      var parent = fragment.parentFragment
      while (parent != null && parent !is ServiceProvider) {
        parent = parent.parentFragment
      }
      val serviceProvider = parent as? ServiceProvider
      val service = serviceProvider?.services?.let { it.getOrNull(ProfileHost::class.java) }
          ?: run {
              val activity = fragment.activity as? ServiceProvider
              activity?.services?.let { it.getOrNull(ProfileHost::class.java) }
                  ?: run {
                      val application = fragment.activity?.application as? ServiceProvider
                      application?.services?.let { it.getOrNull(ProfileHost::class.java) }
                          ?: throw IllegalStateException(
                              "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                          )
                  }
          }
      ServiceComponent(service)
    }
  }

  override fun injectDependencies() {
    (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as CardOrderFlowComponent)
        .inject(this)
  }

  override val startScreen: Destination
    get() = FragmentDestination(null, CardOrderScreenCreator, true)
}
