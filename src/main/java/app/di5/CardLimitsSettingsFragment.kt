/*
 * Shows the card limits list and feeds user input into CardLimitsSettingsFeature. Each resume and
 * each error-view refresh dispatches Load, and renderState pushes the state's items into the
 * adapter and toggles the error and loading views. Tapping a row opens the limit dialog through
 * CardsView, and an edited limit comes back as Replace. setupComponent fills feature, so it must
 * run before store is read.
 */
package app.di5

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.cards.ui.CardsView
import app.ui.adapters.CardLimitBindingInflater
import app.ui.adapters.CardLimitKeyComparator
import app.ui.adapters.CardLimitListBinder
import app.ui.adapters.CardLimitTypeCheck
import app.ui.adapters.LayoutInflaterFromParent
import app.ui.adapters.PairForwarder
import app.ui.adapters.UnitInvoker
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import com.landedor.card_detail.databinding.FragmentCardLimitsSettingsBinding
import com.landedor.entity.CardLimitPresentation
import app.databinding.CardLimitBinding
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.RecyclerViewSetup
import landedor.com.R

class CardLimitsSettingsFragment: ElmFragment<CardLimitsSettingsFeature.State, CardLimitsSettingsFeature.Action, String>(R.layout.fragment_card_limits_settings) {

	override val store: CardLimitsSettingsFeature
		get() = feature

	@Inject
	internal lateinit var feature: CardLimitsSettingsFeature

	private val viewBinding by FragmentViewBindingDelegate(this, FragmentCardLimitsSettingsBinding::bind)

	@Inject
	lateinit var presenter: CardsView

	/**
	 * A single-delegate adapter keyed by CardLimitKeyComparator; the click lambda reads presenter
	 * only at tap time, so injection can finish after the adapter is built.
	 */
	val adapter = ListAdapter(
		BindingDelegate<CardLimitPresentation, CardLimitBinding>(
			inflate = CardLimitBindingInflater,
			isForType = CardLimitTypeCheck(),
			areItemsSame = CardLimitKeyComparator,
			areContentsSame = PairForwarder,
			getChangePayload = UnitInvoker,
			bind = CardLimitListBinder(onRowClick = {
				presenter.showLimitDialog(it) {
					// Only a CardLimitPresentation result updates the state; any other dialog
					// result is ignored.
					when(it) {
						is CardLimitPresentation -> store.accept(CardLimitsSettingsFeature.Action.Replace(it))
					}
				}
			}),
			createInflaterProvider = LayoutInflaterFromParent
		)
	)

	/**
	 * The list and both overlay views are driven only by state, so other code should not toggle
	 * them directly.
	 */
	override fun renderState(state: CardLimitsSettingsFeature.State) {
		adapter.submitList(state.items)

		viewBinding.apply {
			stateError.isVisible = state.isErrorVisible
			viewLoading.isVisible = state.isLoading
		}
	}

	/**
	 * Here it only asks the presenter to hide progress, which the toolbar uses as back.
	 */
	override fun hideKeyboard() {
		presenter.hideProgress()
	}

	override fun handleNews(news: String) {
		showSnackbar(news)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewBinding.apply {
			// Back leaves through the card flow (CardsView.hideProgress exits its router), as the settings screen does; there is no nav graph.
			toolbar.setNavigationOnClickListener { hideKeyboard() }
			stateError.setOnRefreshListener {
				store.accept(CardLimitsSettingsFeature.Action.Load)
			}
		}
		RecyclerViewSetup.setupDefault(viewBinding.rvCardLimits, adapter);
	}

	override fun setupComponent() {
		// Dependencies come from the nearest parent fragment providing them, then the activity, then the application
		scopeFactory = {
			var parent = parentFragment
			while (parent != null && parent !is ServiceProvider) {
				// Stops at the first ServiceProvider ancestor; if that one lacks the dependencies,
				// higher fragments are skipped and the activity is tried next.
				parent = parent.parentFragment
			}
			val dependencies = (parent as? ServiceProvider)?.dependencies
				?.getOrNull(CardLimitsSettingsDependencies::class.java)
				?: (activity as? ServiceProvider)?.dependencies
					?.getOrNull(CardLimitsSettingsDependencies::class.java)
				?: (activity?.application as? ServiceProvider)?.dependencies
					?.getOrNull(CardLimitsSettingsDependencies::class.java)
				?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
			ProvidersComponent(dependencies as CardLimitsSettingsDependencies)
		}
		(ServiceRegistry.getOrCreate(scopeName, scopeFactory) as CardLimitsSettingsComponent).inject(this)
	}

	/**
	 * Reloads on every return to the screen; when items are present, they stay visible while
	 * fetching.
	 */
	override fun onResume() {
		store.accept(CardLimitsSettingsFeature.Action.Load)
		super.onResume()
	}
}
