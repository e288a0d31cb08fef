/*
 * Shows a card's settings, renders CardSettingsFeature state and routes button taps through
 * CardsView. Its dependency scope is built lazily by scopeFactory and fetched from ServiceRegistry
 * under scopeName when inject runs. Every resume and every error-view refresh sends Load, and any
 * onIndexChanged callback becomes ToggleBlock.
 */
package app.settings4

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.callbacks.IndexListener
import app.cards.ui.CardsView
import app.settings4.CardSettingsFeature.Effect
import app.settings4.CardSettingsFeature.Event
import app.settings4.CardSettingsFeature.State
import com.landedor.card_detail.databinding.FragmentCardSettingsBinding
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.Component2
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import landedor.com.R

class CardSettingsFragment : ElmFragment<State, Event, Effect>(R.layout.fragment_card_settings), IndexListener {

  private val viewBinding by FragmentViewBindingDelegate(this, FragmentCardSettingsBinding::bind)

  // Dependencies come from the nearest provider: parent fragments, then the activity, then the application.
  init {
   scopeFactory = {
    var parent = parentFragment
    while (parent != null && parent !is ServiceProvider) {
      parent = parent.parentFragment
    }
    val parentComponent = (parent as? ServiceProvider)?.services
      ?.getOrNull(CardSettingsDependencies::class.java)
      ?: (activity as? ServiceProvider)?.services
        ?.getOrNull(CardSettingsDependencies::class.java)
      ?: (activity?.application as? ServiceProvider)?.services
        ?.getOrNull(CardSettingsDependencies::class.java)
      ?: throw IllegalStateException(
        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
      )
    SettingsComponent(
      parentComponent,
    )
   }
  }

  @Inject
  lateinit var feature: CardSettingsFeature

  @Inject
  lateinit var router: CardsView

  /**
   * The registry result is cast to CardSettingsComponent, so the scope built by scopeFactory must
   * implement it.
   */
  override fun inject() {
    (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as CardSettingsComponent)
      .inject(this)
  }

  override val store: CardSettingsFeature get() = feature

  override fun render(state: State) {
    state as State
    viewBinding.stateError.isVisible = state.isErrorVisible
    viewBinding.viewLoading.isVisible = state.isLoading
    // With no card, both action groups keep their previous visibility.
    state.card?.let { card ->
      viewBinding.groupActiveActions.isVisible = card.isActive()
      viewBinding.groupBlockedActions.isVisible = !card.isActive()
    }
  }

  override fun onEffect(effect: Effect) {
    when (effect) {
      is Effect.Failure -> showSnackbar(effect.message)
    }
  }

  override fun onResume() {
    // Reloads the card on each return to the screen, not just on first display.
    store.accept(Event.Load)
    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewBinding.toolbar.setNavigationOnClickListener {
      hideKeyboard()
    }
    viewBinding.btnChangePinCode.setOnClickListener {
      router.navigateToChangePinCode()
    }
    viewBinding.btnBlockCard.setOnClickListener {
      // The index passed here is ignored by onIndexChanged; whether the card gets blocked or
      // unblocked depends only on the loaded card's isActive.
      router.showBlockCardConfirmation(index = 0, childFragmentManager)
    }
    viewBinding.btnNotifications.setOnClickListener {
      router.navigateToPushSettings()
    }
    viewBinding.btnUnblockCard.setOnClickListener {
      router.showBlockCardConfirmation(index = 1, childFragmentManager)
    }
    viewBinding.stateError.setOnRefreshListener { store.accept(Event.Load) }
  }

  override fun hideKeyboard() {
    router.hideProgress()
  }

  override fun onIndexChanged(index: Int) {
    // Sends ToggleBlock regardless of index, so the feature flips the current card's block state.
    store.accept(Event.ToggleBlock)
  }
}
