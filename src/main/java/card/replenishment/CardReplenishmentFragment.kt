/*
 * Lets the user move an amount from a chosen account onto the card passed in the arguments, in an
 * ELM-style loop: input becomes actions for the injected feature, renderState redraws the views
 * from each State and handleNews reacts to one-off messages. Typing reaches the store through
 * AmountTextWatcher, page changes through PageChangeListener, and the transfer button and error
 * retry send Submit and Initialize. The card header is filled once from the argument, while the
 * account pager, balance check, rate and loading flags follow state. pagerAccountIds records which
 * accounts the current pager adapter was built for.
 */
package card.replenishment

import account.page.AccountPageListener as AccountsListener
import account.page.AccountPagerAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.base.ElmFragment
import app.callbacks.AccountListener
import app.cards.ui.CardsView
import skeleton.LoadState
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.card.Card
import com.landedor.entity.toStateful
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentCardReplenishmentBinding
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider as HasComponentDependencies
import recycler.getOrNull as findDependency
import app.ui.ArgumentDelegate
import app.ui.formatDate
import app.ui.isZero
import app.ui.adjustPagerHeight
import app.ui.secondsToMillis
import app.ui.setErrorText
import app.ui.toDoubleOrZero
import extensions.toggle
import javax.inject.Inject
import kotlinx.coroutines.Job
import landedor.com.R

class CardReplenishmentFragment :
    ElmFragment<CardReplenishmentFeature.State, CardReplenishmentFeature.Action, CardReplenishmentFeature.Message>(
        R.layout.fragment_card_replenishment
    ),
    AccountsListener,
    AccountListener {

    companion object

    /**
     * The store property returns this same object, so the helpers calling store.accept and this
     * class calling viewModel.accept feed one feature.
     */
    @Inject
    lateinit var viewModel: CardReplenishmentFeature

    @Inject
    lateinit var accountSheet: CardsView

    /**
     * Read from the "arg_card" argument on each access; a value of another type throws the
     * ClassCastException below, and a missing one fails at the final cast because null is not a
     * Card.
     */
    val card by ArgumentDelegate { fragment: Fragment ->
        val argument = fragment.arguments?.get("arg_card")
        if (argument != null && argument !is Card) {
            throw ClassCastException("Property arg_card has different class type")
        }
        argument as Card
    }

    /**
     * Lazy because viewBinding can only be read once the view exists; its first use is in
     * renderState, as for summarySkeleton.
     */
    private val rateSkeleton by lazy {
        LoadState.Builder(viewBinding.viewRateSkeleton).apply {
            color(R.color.colorPrimary8)
            layout = R.layout.layout_simple_skeleton
        }.build()
    }

    private val summarySkeleton by lazy {
        LoadState.Builder(viewBinding.viewSummarySkeleton).apply {
            color(R.color.colorPrimary8)
            layout = R.layout.layout_simple_skeleton
        }.build()
    }

    private var accountsAdapter: AccountPagerAdapter? = null

    // The account ids the pager adapter was built for
    private var pagerAccountIds: List<String>? = null

    // Parent job of the delayed amount updates
    var scope = Job()

    /**
     * A single lazily made instance, so onDestroyView unregisters the same callback that
     * onViewCreated registered, and renderState can call it directly.
     */
    val pageListener by lazy {
        PageChangeListener(this)
    }

    val viewBinding by FragmentViewBindingDelegate(this, FragmentCardReplenishmentBinding::bind)

    override fun setupComponent() {
        // Only the nearest ancestor fragment that provides dependencies is asked; if it lacks
        // CardReplenishmentDependencies the lookup falls through to the activity, then the
        // application, and if none has them an IllegalStateException names this fragment.
        scopeFactory = {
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
            ScreenInjector(dependencies as CardReplenishmentDependencies)
        }
        (ComponentStore.getOrCreate(scopeName, scopeFactory) as CardReplenishmentStore).dispatch(this)
    }

    /**
     * Only hides the account sheet's progress; both toolbar buttons and a Success message end
     * here.
     */
    override fun onBackPressed() {
        accountSheet.hideProgress()
    }

    override fun handleNews(news: CardReplenishmentFeature.Message) {
        when (news) {
            is CardReplenishmentFeature.Message.Failure -> showSnackbar(news.message, null)
            is CardReplenishmentFeature.Message.Success -> onBackPressed()
        }
    }

    override fun renderState(state: CardReplenishmentFeature.State) {
        with(viewBinding) {
            rateSkeleton.toggle(state.isInfoLoading)
            flowRate.isVisible = state.isRateVisible
            summarySkeleton.toggle(state.isInfoLoading)
            // Invisible rather than gone, so the summary keeps its space under the skeleton while
            // info loads.
            tvSummaryCur.isInvisible = state.isInfoLoading
            tvSummaryCur.text = getString(
                R.string.space_values,
                state.summary,
                "EUR"
            )
            // Input is locked while a submit is running (isLoading), not during the info load.
            tilSum.isEnabled = !state.isLoading
            errorState.isVisible = state.isErrorVisible
            // With an empty account list the pager keeps whatever adapter it already had.
            if (state.accounts.isNotEmpty()) {
                val accountIds = state.accounts.map { it.accountId }
                // A new adapter only when the account list changed, so the pages are kept.
                if (pagerAccountIds != accountIds) {
                    pagerAccountIds = accountIds
                    accountsAdapter = AccountPagerAdapter(this@CardReplenishmentFragment, accountIds, accountIds.size)
                    vpAccounts.adapter = accountsAdapter
                    // One mediator per adapter: attaching one on every render stacked listeners.
                    val mediator = TabLayoutMediator(tlAccounts, vpAccounts) { _, _ -> }
                    mediator.attach()
                }
                // A selected position of -1 means nothing is selected yet: the first page, which the
                // pager shows without reporting it, is selected once the pager has taken the items.
                if (state.selectedAccountPosition == -1) {
                    // Each render while the position is still -1 posts another such call, until
                    // the store has recorded a selection.
                    vpAccounts.post { pageListener.onPageSelected(0) }
                }
            }
            // Flags a nonzero amount above the selected account's available balance, e.g. balance
            // 100 and amount "150" gives 100 < 150. With no selected account the balance counts as
            // -0.1, so any positive amount is flagged.
            val lessThanBalance =
                !state.amount.toDoubleOrZero().isZero() &&
                        (state.selectedAccount?.prettyAvailableBalance ?: -0.1) < state.amount.toDoubleOrZero()
            if (lessThanBalance) {
                tilSum.setErrorText(tilSum.resources.getString(R.string.sum_greater_than_balance))
            } else {
                tilSum.error = null
            }
            // The reverse test: a nonzero amount up to and including the balance enables the
            // button, so "100" against 100 passes while "150" does not.
            btnTransfer.isEnabled =
                !state.amount.toDoubleOrZero().isZero() &&
                        (state.selectedAccount?.prettyAvailableBalance ?: -0.1) >= state.amount.toDoubleOrZero()
            btnTransfer.setLoading(state.isLoading)
            // A null rate sets the text to null, clearing it; otherwise the selected account's
            // currency, the rate and EUR are formatted in.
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
        // Unregisters the callback before the view is torn down, finding the pager through the
        // view rather than viewBinding.
        view?.findViewById<ViewPager2>(R.id.vp_accounts)?.unregisterOnPageChangeCallback(
            pageListener
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Retry reloads the accounts (onRetry is the page tap that opens the account sheet).
            errorState.setOnRefreshListener { viewModel.accept(CardReplenishmentFeature.Action.Initialize) }
            toolbar.setOnBackPressedClicked { onBackPressed() }
            toolbar.setOnActionClicked { onBackPressed() }
            btnTransfer.setOnClickListener {
                viewModel.accept(CardReplenishmentFeature.Action.Submit)
            }
            vpAccounts.post { vpAccounts.registerOnPageChangeCallback(pageListener) }
            // A new watcher for each created view; it sends SetAmount through store after its
            // delay.
            etSum.addTextChangedListener(AmountTextWatcher(this@CardReplenishmentFragment))
            with(layoutCard) {
                with(balance) {
                    // The header comes from the argument card, not from state, so later renders
                    // leave it as set here.
                    text = getString(
                        R.string.space_values,
                        card.cardBalance.amount.toBigDecimal(),
                        card.cardBalance.currency
                    )
                }
                (cardNumber as TextView).text =
                    getString(
                        R.string.space_values,
                        "•".repeat(4),
                        card.mask.takeLast(4)
                    )
                // The timestamp is in seconds, so 60 becomes 60000 ms. "HH" is a 24-hour clock.
                card.cardBalance.timestamp?.let {
                    (description as TextView).text = getString(
                        R.string.updated,
                        it.toLong().secondsToMillis().formatDate("dd.MM, HH:mm")
                    )
                }
            }
        }
    }

    /**
     * Jumps the pager, without animation, to the page whose account id matches; that page change
     * reaches PageChangeListener, which selects the account and clears the amount. runCatching
     * drops any exception raised here.
     */
    override fun onAccountChanged(
        account: AccountPresentation,
        position: Int
    ) {
        runCatching {
            with(viewBinding) {
                vpAccounts.setCurrentItem(
                    viewModel.getState().accounts.indexOfFirst {
                        it.accountId == account.accountId
                    },
                    false
                )
            }
        }
    }

    /**
     * Recomputes the pager height for the current page with zero scroll offset, as for a page at
     * rest.
     */
    override fun onAddressClick() {
        val pager = viewBinding.vpAccounts
        adjustPagerHeight(pager, pager.currentItem, 0f)
    }

    override val store: CardReplenishmentFeature
        get() = viewModel

    /**
     * Opens the account sheet with only the account at the pager's current index marked selected.
     */
    override fun onRetry() {
        accountSheet.showCards(childFragmentManager, viewModel.getState().accounts
            .mapIndexed { index, accountPresentation ->
                accountPresentation.toStateful(
                    index == viewBinding.vpAccounts.currentItem
                )
            })
    }
}
