/*
 * Shows the user's accounts in a swipeable pager and, under it, deposit details for the selected
 * account. It is driven by an Elm-style store. `render` maps `State` flags to view visibility,
 * puts a crypto or fiat deposit sheet into the info frame, selects a first account once from the
 * arguments, and builds the pager adapter only for new account ids. Swipes (through
 * `ReplenishmentPageCallback`), refresh and error taps go back to the store as `Action`s. `store`
 * and `navigator` are lateinit, so `inject()` must fill them before any view callback runs.
 */
package app.replenishment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewpager2.widget.ViewPager2
import app.base.ElmFragment
import app.callbacks.AccountListener
import app.inject.sheet.FiatRepInfoFragment
import app.navigation.TabFactory
import app.replenishment.ReplenishmentFeature.Action
import app.replenishment.ReplenishmentFeature.Event
import app.replenishment.ReplenishmentFeature.State
import app.ui.ArgumentDelegate
import app.ui.adjustPagerHeight
import app.ui.intOrZero
import com.google.android.material.tabs.TabLayoutMediator
import account.page.AccountPageListener
import account.page.AccountPagerAdapter
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.toStateful
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.replenishment.AccountPickerController
import com.landedor.replenishment.databinding.FragmentReplenishmentBinding
import com.landedor.replenishment.di.AccountPresenter
import com.landedor.replenishment.di.AccountPresenterComponent
import com.landedor.replenishment.di.ReplenishmentComponent
import di.Component
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider
import recycler.getOrNull
import ui.cryptorepinfo.CryptoRepInfoFragment
import landedor.com.R

class ReplenishmentFragment2() : ElmFragment<State, Action, Event>(R.layout.fragment_replenishment),
    AccountListener, AccountPageListener, ServiceProvider {
    override lateinit var services: Map<Class<out Component>, Component>

    init {
        // Dependencies come from the nearest provider: an ancestor fragment, the activity or the application
        scopeFactory = {
            val parentProvider = generateSequence(parentFragment) { it.parentFragment }
                .firstOrNull { it is ServiceProvider } as? ServiceProvider
            val dependencies = parentProvider
                ?.components?.getOrNull(AccountPresenterComponent::class.java)
                ?: (activity as? ServiceProvider)
                    ?.components?.getOrNull(AccountPresenterComponent::class.java)
                ?: (activity?.application as? ServiceProvider)
                    ?.components?.getOrNull(AccountPresenterComponent::class.java)
                ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            AccountPresenter(dependencies)
        }
    }

    companion object {

        private const val ARG_SELECTED_CURRENCY = "arg_selected_currency"
    }

    override lateinit var store: ReplenishmentFeature

    lateinit var navigator: AccountPickerController

    /**
     * The value is null when there are no arguments or no such key. A value of another type throws
     * `ClassCastException` on read.
     */
    private val selectedAccountId: String? by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_SELECTED_CURRENCY)
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_selected_currency has different class type")
        }
        value as String?
    }

    val viewBinding: FragmentReplenishmentBinding by FragmentViewBindingDelegate(
        this, FragmentReplenishmentBinding::bind)

    /**
     * Opens the account picker with only the page currently shown marked as chosen. For example,
     * accounts [A, B, C] with `currentItem` 1 give B true and A, C false.
     */
    override fun onRetry() {
        navigator.show(
            childFragmentManager,
            store.stateFlow.value.accounts.mapIndexed { index, account ->
                account.toStateful(index == viewBinding.vpAccounts.currentItem)
            })
    }

    override fun inject() {
        // The component is shared under `scopeName`, and `scopeFactory` runs only when that scope
        // is empty. The cast fails if the stored component is not a `ReplenishmentComponent`.
        val component = ComponentStore.getOrCreate(scopeName, scopeFactory)
        (component as ReplenishmentComponent).inject(this)
    }

    /**
     * Only `Failure` events produce a snackbar; every other event is ignored.
     */
    override fun onEffect(effect: Event) {
        val e = effect
        when (e) {
            is Event.Failure -> showSnackbar(e.message, null)
            else -> Unit
        }
    }

    override fun render(state: State) {
        val s = state
        with(viewBinding) {
            fullScreenLoading.isVisible = s.isAccountsLoading
            stateError.isVisible = s.isError
            errorAddress.isVisible = s.isAddressBlockError
            messageReplenishmentUnavailable.isVisible = s.isReplenishmentUnavailable
            // The info frame needs both an available replenishment and a deposit, and the
            // verification banner needs a level above zero. With both conditions true, both views
            // show at once.
            flReplenishmentInfo.isVisible = !s.isReplenishmentUnavailable &&
                    s.replenishment != null
            viewVerification.isVisible = !s.isReplenishmentUnavailable &&
                    s.neededVerificationLevel.intOrZero() > 0
            this@ReplenishmentFragment2.updateState(s) {
                watchField(State::selectedAccountName) { name ->
                    toolbar.title = getString(R.string.space_values, getString(R.string.replenish),
                        name)
                }

                watchField(State::replenishment) { deposit ->
                    // update reps
                    if (!s.isReplenishmentUnavailable && s.neededVerificationLevel.intOrZero() <= 0) {
                        if (deposit != null) {
                            // A deposit without requisites is a crypto address. Any other deposit
                            // gets the fiat sheet.
                            val isCrypto = deposit.requisites.isNullOrEmpty()
                            val isBlocked = s.isSelectedAccountBlocked
                            // `replace` keeps at most one sheet in `fl_replenishment_info`, with
                            // no tag.
                            childFragmentManager.commit {
                                if (isCrypto) {
                                    // This reads the store's current state, not the `s` passed to
                                    // `render`.
                                    val isPurchaseFromCardEnabled =
                                        store.getState().isPurchaseFromCardEnabled

                                    replace(R.id.fl_replenishment_info,
                                        CryptoRepInfoFragment().apply {
                                            arguments = bundleOf(
                                                "arg_deposit_info" to deposit,
                                                "arg_is_blocked" to isBlocked,
                                                "arg_purchase_from_card_available" to
                                                        isPurchaseFromCardEnabled)
                                        },
                                        null)
                                } else {
                                    replace(R.id.fl_replenishment_info,
                                        FiatRepInfoFragment().apply {
                                            arguments = bundleOf(
                                                "arg_deposit_info" to deposit,
                                                "arg_is_blocked" to isBlocked)
                                        },
                                        null)
                                }
                            }
                        }
                    }
                }
            }
            // Non-null arguments act as a one-shot flag, because they are cleared after a
            // successful selection. Any exception inside `runCatching` is swallowed before that
            // clearing, including a bad argument type. The arguments then stay, and the selection
            // is tried again on the next render.
            if (s.accounts.isNotEmpty() && arguments != null) {
                runCatching {
                    // With no selected id, the first USDT account wins: [BTC, USDT, ETH] gives 1.
                    // When nothing matches, -1 is raised to 0.
                    val selectedNum = s.accounts.indexOfFirst { ac ->
                        selectedAccountId?.let { it == ac.accountId }
                            ?: (ac.currency == "USDT")
                    }.coerceAtLeast(0)
                    store.accept(Action.SelectAccount(selectedNum))
                    // Posting defers the page change until this render has finished, which
                    // includes setting the adapter further down.
                    vpAccounts.post { vpAccounts.setCurrentItem(selectedNum, false) }
                    arguments = null
                }
            }
            if (s.accounts.isNotEmpty()) {
                val accountIds = s.accounts.map { it.accountId }
                // A new adapter (and one tab mediator for it) only when the account ids change, so
                // pages are not rebuilt on every render.
                if (pagerAccountIds != accountIds || vpAccounts.adapter == null) {
                    pagerAccountIds = accountIds
                    vpAccounts.adapter = AccountPagerAdapter(this@ReplenishmentFragment2, accountIds, accountIds.size)
                    // One mediator is attached per new adapter, so tabs are relinked to the
                    // rebuilt pages.
                    TabLayoutMediator(viewBinding.tlAccounts, viewBinding.vpAccounts,
                        TabFactory.TAB_4).attach()
                }
            }
        }
    }

    // The account ids the pager adapter was built for
    private var pagerAccountIds: List<String>? = null

    /**
     * `lazy` keeps a single instance, so the callback that is unregistered is the same one that
     * was registered.
     */
    private val pageChangeListener by lazy { ReplenishmentPageCallback(this) }

    override fun onDestroyView() {
        // `view?` makes this a no-op when no view exists.
        view?.findViewById<ViewPager2>(R.id.vp_accounts)
            ?.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager = viewBinding.vpAccounts
        // Because registration is posted, page changes made before then do not reach the callback.
        viewPager.post { viewPager.registerOnPageChangeCallback(pageChangeListener) }
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        binding.toolbar.setOnBackPressedClicked { hideKeyboard() }
        // The toolbar action reopens the account picker.
        binding.toolbar.setOnActionClicked { onRetry() }
        binding.viewVerification.setOnClickListener {
            navigator.onVerificationClick(store.getState().neededVerificationLevel.intOrZero())
        }
        binding.stateError.setOnRefreshListener {
            store.accept(Action.Load)
        }
        binding.errorAddress.setOnClickListener {
            // Tapping the address error sends the current page's selection again.
            store.accept(Action.SelectAccount(binding.vpAccounts.currentItem))
        }
    }

    /**
     * Matches by currency, not account id, so with two accounts in one currency the first is
     * chosen. Failures are swallowed by `runCatching`.
     */
    override fun onAccountChanged(account: AccountPresentation, position: Int) {
        runCatching {
            val viewPager = viewBinding.vpAccounts
            viewPager.setCurrentItem(
                store.stateFlow.value.accounts.indexOfFirst { it.currency == account.currency },
                false)
        }
    }

    override fun onAddressClick() {
        val viewPager = viewBinding.vpAccounts
        // Offset 0 sizes the pager to the current page alone, with no blend toward its neighbour.
        adjustPagerHeight(viewPager, viewPager.currentItem, 0f)
    }

    /**
     * Closes whatever `navigator` has open instead of touching the keyboard.
     */
    override fun hideKeyboard() {
        navigator.close()
    }
}
