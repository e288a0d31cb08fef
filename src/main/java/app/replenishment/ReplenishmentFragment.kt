/*
 * Hosts the replenishment flow's navigation, starting at a fragment screen built by
 * ReplenishmentScreenFactory. Its scope factory finds a ThemeHost from the nearest ServiceProvider
 * parent fragment, else the activity, else the application, and wraps it in a
 * ReplenishmentPresenter. injectDependencies gets that object from ServiceRegistry under scopeName
 * and injects through it as a ReplenishmentFlowComponent.
 */
package app.replenishment

import app.base.NavigationHostFragment
import app.nav.Destination
import app.nav.FragmentDestination
import app.replenishment.di.ReplenishmentFlowComponent
import app.replenishment.di.ReplenishmentPresenter
import app.screen.contracts.ThemeHost
import app.ui.MemoizedFunction
import di.ServiceProvider
import di.ServiceRegistry
import recycler.findComponent

class ReplenishmentFragment : NavigationHostFragment() {

  init {
    scopeFactory = {
      val provider = generateSequence(parentFragment) { it.parentFragment }
        .firstOrNull { it is ServiceProvider }
        ?.let { it as ServiceProvider }

      val themeHost = provider.findThemeHost() ?: activity.findThemeHost()
      ?: activity?.application.findThemeHost() ?: error(
        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
      )

      ReplenishmentPresenter(themeHost)
    }
  }

  /**
   * Taken from the fragment arguments by SelectedIdReader; it is null when no id was passed.
   */
  val selectedAccountId: String? by MemoizedFunction(SelectedIdReader())

  private fun Any?.findThemeHost() =
    (this as? ServiceProvider)?.dependencies?.let {
      findComponent(it, ThemeHost::class.java) as ThemeHost?
    }

  override fun injectDependencies() {
    (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as ReplenishmentFlowComponent).inject(this)
  }

  override val startScreen: Destination
    get() = FragmentDestination(null, ReplenishmentScreenFactory(this), true)

  companion object
}
