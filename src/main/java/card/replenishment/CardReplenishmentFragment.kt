package card.replenishment

import accounts.AccountsListener
import accounts.AccountsPagerAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import base.BaseMviFragment
import app.cards.ui.CardsView
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.card.Card
import com.landedor.entity.toStateful
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentCardReplenishmentBinding
import recycler.ComponentStore
import recycler.HasComponentDependencies
import recycler.findDependency
import extensions.ArgumentDelegate
import extensions.formatDate
import extensions.isZero
import extensions.offsetByFraction
import extensions.secondsToMillis
import extensions.showError
import extensions.showSkeleton
import extensions.toDoubleOrZero
import javax.inject.Inject
import kotlinx.coroutines.Job
import navigation.BackPressHandler
import landedor.com.R

/**
 * Renders view-model state, lets the user choose a source account in the pager and enter an
 * amount, and shows the card from the arguments.
 */
class CardReplenishmentFragment :
    BaseMviFragment<CardReplenishmentViewModel.State, CardReplenishmentViewModel.Event>(
        R.layout.fragment_card_replenishment
    ),
    BackPressHandler,
    AccountsListener {

    companion object

    @Inject
    lateinit var viewModel: CardReplenishmentViewModel

    @Inject
    lateinit var accountSheet: CardsView

    val card by ArgumentDelegate { fragment: Fragment ->
        val argument = fragment.arguments?.get("arg_card")
        if (argument != null && argument !is Card) {
            throw ClassCastException("Property arg_card has different class type")
        }
        // A missing argument passes the class check but fails this cast, because Card is non-null,
        // so "arg_card" must be present and must be a Card.
        argument as Card
    }

    private val rateSkeleton by lazy {
        ViewSkeletonScreen.Builder(viewBinding.viewRateSkeleton)
            .color(R.color.colorPrimary8)
            .load(R.layout.layout_simple_skeleton)
            .show()
    }

    private val summarySkeleton by lazy {
        ViewSkeletonScreen.Builder(viewBinding.viewSummarySkeleton)
            .color(R.color.colorPrimary8)
            .load(R.layout.layout_simple_skeleton)
            .show()
    }

    private val accountsAdapter by lazy {
        AccountsPagerAdapter(this)
    }

    // Parent job of the delayed amount updates
    var scope = Job()

    private val pageListener by lazy {
        PageChangeListener(this)
    }

    val viewBinding by FragmentViewBindingDelegate(this, FragmentCardReplenishmentBinding::bind)

    /**
     * The factory runs only when ComponentStore has no component for componentKey. Only the
     * nearest parent fragment with dependencies is tried, then the activity, then the application,
     * and it throws if none supplies them.
     */
    override fun setupComponent() {
        componentFactory = {
            // Dependencies are looked up in the parent fragments, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is HasComponentDependencies) {
                parent = parent.parentFragment
            }
            val dependencies =
                (parent as? HasComponentDependencies)?.dependencies
                    ?.let { findDependency(it, CardReplenishmentDependencies::class.java) }
                    ?: (activity as? HasComponentDependencies)?.dependencies
                        ?.let { findDependency(it, CardReplenishmentDependencies::class.java) }
                    ?: (activity?.application as? HasComponentDependencies)?.dependencies
                        ?.let { findDependency(it, CardReplenishmentDependencies::class.java) }
                    ?: throw IllegalStateException(
                        "Can't find suitable ${HasComponentDependencies::class.java.simpleName} for $this"
                    )
            CardReplenishmentComponentImpl(dependencies as CardReplenishmentDependencies)
        }
        (ComponentStore.getOrCreate(componentKey, componentFactory) as CardReplenishmentComponent).inject(this)
    }

    override fun onBackPressed() {
        accountSheet.close()
    }

    override fun onMessage(message: CardReplenishmentViewModel.Event) {
        when (message) {
            is CardReplenishmentViewModel.Event.ShowError -> showMessage(message.text, null)
            is CardReplenishmentViewModel.Event.Close -> onBackPressed()
        }
    }

    override fun renderState(state: CardReplenishmentViewModel.State) {
        with(viewBinding) {
            rateSkeleton.showSkeleton(state.isRateLoading)
            flowRate.isVisible = state.isRateVisible
            summarySkeleton.showSkeleton(state.isRateLoading)
            // Invisible rather than gone, so the summary keeps its space while the rate loads.
            tvSummaryCur.isInvisible = state.isRateLoading
            tvSummaryCur.text = getString(
                R.string.space_values,
                state.total,
                "EUR"
            )
            tilSum.isEnabled = !state.isLoading
            errorState.isVisible = state.isError
            if (state.accounts.isNotEmpty()) {
                accountsAdapter.setItems(state.accounts.map { it.accountId })
                val mediator = TabLayoutMediator(tlAccounts, vpAccounts) { _, _ -> }
                mediator.attach()
                // A selected position of -1 means nothing is selected yet. The jump is posted so
                // it runs after the pager has taken the new items, and it does not animate.
                if (state.selectedPosition == -1) {
                    vpAccounts.post { vpAccounts.setCurrentItem(0, false) }
                }
            }
            // With no selected account, the -0.1 fallback makes every non-zero amount exceed the
            // balance. Example: balance 50.0 and amount "60" shows this error, while "50" does
            // not.
            val lessThanBalance =
                !state.amount.toDoubleOrZero().isZero() &&
                        (state.selectedAccount?.prettyAvailableBalance ?: -0.1) < state.amount.toDoubleOrZero()
            if (lessThanBalance) {
                tilSum.showError(tilSum.resources.getString(R.string.sum_greater_than_balance))
            }
            // Mirrors the check above, so the button is enabled only for a non-zero amount within
            // the balance. An empty or zero amount shows no error but still disables the button.
            btnTransfer.isEnabled =
                !state.amount.toDoubleOrZero().isZero() &&
                        (state.selectedAccount?.prettyAvailableBalance ?: -0.1) >= state.amount.toDoubleOrZero()
            btnTransfer.isLoading = state.isLoading
            handleCommonState(state) {
                errorState.isVisible = false
            }
            tvRateCur.text = state.rate?.let {
                getString(
                    R.string.per_unit_exchange_rate,
                    state.selectedAccount?.currency ?: "",
                    it,
                    "EUR"
                )
            }
        }
    }

    override fun onDestroyView() {
        // The callback is unregistered before the view is torn down.
        view?.findViewById<ViewPager2>(R.id.vp_accounts)?.unregisterOnPageChangeCallback(
            pageListener
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            errorState.setOnRefreshListener { onRetry() }
            toolbar.setOnBackPressedClicked { onBackPressed() }
            toolbar.setOnActionClicked { onBackPressed() }
            btnTransfer.setOnClickListener {
                viewModel.dispatch(CardReplenishmentViewModel.Action.ReplenishCard)
            }
            vpAccounts.adapter = accountsAdapter
            // Registration is posted, so it happens after the adapter is set and the current pass
            // has finished.
            vpAccounts.post { vpAccounts.registerOnPageChangeCallback(pageListener) }
            etSum.addTextChangedListener(AmountTextWatcher(this@CardReplenishmentFragment))
            with(layoutCard) {
                with(tvBalance) {
                    text = getString(
                        R.string.space_values,
                        card.cardBalance.amount.toBigDecimal(),
                        card.cardBalance.currency
                    )
                }
                (tvCardNumber as TextView).text =
                    getString(
                        R.string.space_values,
                        "•".repeat(4),
                        card.mask.takeLast(4)
                    )
                // The timestamp is in seconds, so 60 becomes 60000 ms. "hh" is a 12-hour clock.
                card.cardBalance.timestamp?.let {
                    (tvUpdated as TextView).text = getString(
                        R.string.updated,
                        it.toLong().secondsToMillis().formatDate("dd.MM, hh:mm")
                    )
                }
            }
        }
    }

    override fun onAccountChanged(
        account: AccountPresentation,
        position: Int
    ) {
        // Any failure here is swallowed, including reading viewBinding without a view. If the
        // account is not in the state, indexOfFirst gives -1.
        runCatching {
            with(viewBinding) {
                vpAccounts.setCurrentItem(
                    viewModel.state.value.accounts.indexOfFirst {
                        it.accountId == account.accountId
                    },
                    false
                )
            }
        }
    }

    override fun onAddressClick() {
        // Resets the pager offset to the current page with no scroll fraction.
        val pager = viewBinding.vpAccounts
        pager.offsetByFraction(pager.currentItem, 0f)
    }

    override val store: CardReplenishmentViewModel
        get() = viewModel

    /**
     * Opens the account sheet with the page currently shown marked as selected.
     */
    override fun onRetry() {
        accountSheet.showAccounts(childFragmentManager, viewModel.state.value.accounts
            .mapIndexed { index, accountPresentation ->
                accountPresentation.toStateful(
                    index == viewBinding.vpAccounts.currentItem
                )
            })
    }
}
