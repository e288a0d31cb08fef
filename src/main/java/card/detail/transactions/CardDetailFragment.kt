/*
 * Shows one card's details and its transaction list, driven by an ELM-style store: render maps
 * each State onto the views, onEffect shows failures as snackbars, and taps send Actions to
 * viewModel or call the CardsView presenter. Transaction filters live in filterController; the
 * period, debit and credit chips and the FilterListener callbacks write new TransactionsFilterData
 * into its filterState, and render draws the chips back from State::transactionsFilterData. The
 * injected fields are lateinit, so injectDependencies has to run before store, the presenter or
 * the filter controller is touched.
 */
package card.detail.transactions

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.callbacks.FilterListener
import app.cards.ui.CardsView
import app.deposits.common.PagedDepositsAdapter
import app.deposits.common.emptyStateDelegateWithDefaults
import app.deposits.common.errorDelegate
import app.deposits.common.loadingDelegate
import app.history.detail.HistoryDetailMapper
import app.ui.adapters.transactionsAdapterDelegate
import app.ui.adapters.transactionsHeaderAdapterDelegate
import app.ui.formatDate
import utils.secondsToMillis
import app.ui.toggleState
import card.detail.transactions.DetailCardFeature.Action
import card.detail.transactions.DetailCardFeature.Effect
import card.detail.transactions.DetailCardFeature.State
import com.landedor.card_detail.databinding.FragmentCardDetailBinding
import com.landedor.entity.card.TransactionType
import com.landedor.entity.filters.FromBefore
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.setupDefault
import skeleton.LoadState
import landedor.com.R

class CardDetailFragment : ElmFragment<State, Action, Effect>(R.layout.fragment_card_detail), FilterListener {
    /**
     * Returns the lateinit viewModel, so reading store before injection throws
     * UninitializedPropertyAccessException.
     */
    override val store: DetailCardFeature
        get() = viewModel

    private val viewBinding: FragmentCardDetailBinding by FragmentViewBindingDelegate(this, FragmentCardDetailBinding::bind)
    /**
     * Built on first access with no locking, so it must first be touched from one thread; the
     * error row's retry sends the same ReinitAction as onResume.
     */
    private val adapter: PagedDepositsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PagedDepositsAdapter(
            transactionsAdapterDelegate(accept = TransactionClickHandler(this)),
            transactionsHeaderAdapterDelegate(),
            loadingDelegate(),
            emptyStateDelegateWithDefaults(),
            errorDelegate(R.color.black) { viewModel.accept(Action.ReinitAction()) },
            // The transactions paginator is built with loadMore = false: the next page needs no action.
            onLoadMore = { }
        )
    }

    @Inject
    lateinit var viewModel: DetailCardFeature

    @Inject
    lateinit var presenter: CardsView

    @Inject
    lateinit var filterController: TransactionsFilterViewModel

    @Inject
    lateinit var analytics: HistoryDetailMapper

    override fun injectDependencies() {
        // Whatever the lambda builds is cast to TransactionsFilterView, so a component of any
        // other type fails here with ClassCastException.
        val component = ServiceRegistry.getOrCreate(scopeName) {
            val fragment: Fragment = this
            // Dependencies are looked up in the parent fragments first, then in the activity, then in the application.
            var parent = fragment.parentFragment
            // Stops at the nearest ancestor fragment that is a ServiceProvider, or at null when
            // none is one.
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            // A provider that exists but yields null for TransactionsScreenDependencies falls
            // through to the next level in the elvis chain; the exception is thrown only when all
            // three give null.
            val dependencies = (parent as? ServiceProvider)?.dependencies?.getOrNull(TransactionsScreenDependencies::class.java)
                ?: (fragment.activity as? ServiceProvider)?.dependencies?.getOrNull(TransactionsScreenDependencies::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies?.getOrNull(TransactionsScreenDependencies::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")
            StoryComponentImpl(dependencies as TransactionsScreenDependencies)
        } as TransactionsFilterView
        // Registers this fragment, which is a FilterListener, so the component can reach onFilter
        // and onReset below.
        component.setFilter(this)
    }

    /**
     * FailureEffect is the only Effect handled here.
     */
    override fun onEffect(effect: Effect) {
        when (effect) {
            is Effect.FailureEffect -> showSnackbar(effect.message)
        }
    }

    override fun render(state: State) {
        with(viewBinding) {
            pbLoading.isVisible = state.isLoading
            stateError.isVisible = state.isErrorVisible
            swipeRefreshLayout.isRefreshing = state.isRefreshing
            cvMessage.isVisible = state.isAdviceMessageVisible

            // skeletonHeader is assigned in onViewCreated, so render must not run before the view
            // exists.
            skeletonHeader.toggleState(state.isRefreshingState || state.isEmptyLoading)

            adapter.submitItems(
                state.transactions,
                state.isNewPageLoading,
                state.isTransactionsError,
                state.isEmpty
            )
            updateState(state) {
                // A null card returns early and leaves the card views showing their previous
                // values.
                watchField(State::card) { card ->
                    card ?: return@watchField
                    // Shows four bullet characters and the last four characters of mask, or the
                    // whole mask if it is shorter.
                    tvHiddenCardNumber.text = getString(R.string.space_values,
                        "\u2022\u2022\u2022\u2022", card.mask.takeLast(4)
                    )
                    val isBlockedByBank = card.isBlockedByBank()
                    val isBlockedByOther = card.isBlockedByOther()
                    // A user block disables deposit and limits but leaves settings enabled, since
                    // settings only checks bank and other blocks.
                    val isBlockedSomehow = isBlockedByBank || isBlockedByOther || card.isBlockedByUser()
                    actionSettings.setBlocked(isBlockedByBank || isBlockedByOther)
                    actionDeposit.setBlocked(isBlockedSomehow)
                    actionLimits.setBlocked(isBlockedSomehow)
                    tvCardBlocked.isVisible = isBlockedSomehow
                    if (isBlockedSomehow) {
                        // Checked in this order, so a card blocked both by the user and by the
                        // bank shows card_blocked_by_you.
                        tvCardBlocked.text = getString(when {
                            card.isBlockedByUser() -> R.string.card_blocked_by_you
                            card.isBlockedByBank() -> R.string.card_blocked_by_bank
                            else -> R.string.card_blocked_by_other_description
                        })
                    }
                    tvBalanceTitle.isVisible = !isBlockedSomehow
                    tvBalance.isVisible = !isBlockedSomehow
                    // Balance is filled only for unblocked cards; the timestamp is in seconds and
                    // is turned into millis before formatting, e.g. 1 second becomes 1000 ms.
                    if (!isBlockedSomehow) {
                        tvBalance.text = getString(R.string.space_values,
                            card.cardBalance.amount.toString(), card.cardBalance.currency
                        )
                        // With a null timestamp the balance title keeps whatever text it had.
                        card.cardBalance.timestamp?.let {
                            tvBalanceTitle.text = getString(
                                R.string.updated,
                                secondsToMillis(it.toLong()).formatDate("dd.MM, HH:mm")
                            )
                        }
                    }
                }
                // A null filter data leaves the period chip untouched, yet selectedType becomes
                // null, so both the debit and credit chips turn off.
                watchField(State::transactionsFilterData) { data ->
                    data?.let { filterData ->
                        val hasFromDate = filterData.hasFromDate()
                        filterPeriod.setFilterState(hasFromDate)
                        if (hasFromDate) {
                            // The date range text is set only when a from date exists.
                            filterPeriod.setFilterData(filterData.fromBefore?.getPrettyDateRange(resources))
                        }
                    }
                    val selectedType = data?.type
                    filterDebit.setFilterState(selectedType == TransactionType.DEBIT)
                    filterCredit.setFilterState(selectedType == TransactionType.CREDIT)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads its data.
        viewModel.accept(Action.ReinitAction())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Rebuilt for each new view because it holds the current rvTransactions.
            skeletonHeader = LoadState.Builder(rvTransactions).apply {
                layout = R.layout.item_skeleton_card_transaction
                color(R.color.colorPrimary8)
            }.build()
            ibBack.setOnClickListener(StoryClickHandler(this@CardDetailFragment, 0))
            // Does nothing until the state holds a card.
            actionDeposit.setOnClickListener { store.getState().card?.let { presenter.openCard(it) } }
            actionSettings.setOnClickListener { presenter.showCardsScreen(childFragmentManager) }
            actionLimits.setOnClickListener { presenter.openLimits() }
            ibCloseMessage.setOnClickListener { viewModel.accept(Action.HideAdviceAction) }
            cvMessage.setOnClickListener(StoryClickHandler(this@CardDetailFragment, 1))
            filterPeriod.setOnClickListener(OpenPeriodFilter(this@CardDetailFragment))
            filterPeriod.setOnClearClickListener {
                filterController.clearTypeFilter()
            }
            filterDebit.setOnClickListener(ApplyFilters(this@CardDetailFragment))
            // Toggles the credit filter: if CREDIT is not selected it becomes selected, keeping
            // the current range when it has a from date and otherwise using
            // createDefaultFromBefore(); if CREDIT is already selected the type becomes null and
            // the range stays as it is.
            filterCredit.setOnClickListener {
                val controller = filterController
                val type = TransactionType.CREDIT
                val selectedType = if (controller.filterData.type != type) type else null
                val fromBefore = if (controller.filterData.type != type) {
                    controller.filterData.fromBefore.takeIf { controller.filterData.hasFromDate() }
                        ?: controller.createDefaultFromBefore()
                } else {
                    controller.filterData.fromBefore
                }
                // Writes a new TransactionsFilterData object rather than changing the current one.
                controller.filterState.value = TransactionsFilterData(selectedType, fromBefore)
            }
            stateError.setOnRefreshListener { viewModel.accept(Action.ReinitAction()) }
            rvTransactions.setupDefault(adapter)
            swipeRefreshLayout.setOnRefreshListener {
                // Pull to refresh is the only caller here that passes true to ReinitAction.
                viewModel.accept(Action.ReinitAction(true))
            }
            appBar.addOnOffsetChangedListener(AppBarOffsetListener(viewBinding, this@CardDetailFragment))
        }
    }

    override fun hideKeyboard() {
        presenter.hideProgress()
    }

    /** Holds rvTransactions, so onViewCreated builds it anew for each view. */
    private lateinit var skeletonHeader: LoadState

    /**
     * Picking the period already in use clears the filter through clearTypeFilter; any other
     * period keeps the current type and swaps in the new range, e.g. CREDIT with the old range
     * becomes CREDIT with the new one.
     */
    override fun onFilter(before: FromBefore) {
        val currentTimeRange = filterController.filterData.fromBefore
        if (currentTimeRange?.period == before.period) {
            filterController.clearTypeFilter()
        } else {
            filterController.filterState.value = TransactionsFilterData(filterController.filterData.type, before)
        }
    }

    /**
     * Resets through the same clearTypeFilter call as the period chip's clear button.
     */
    override fun onReset() {
        filterController.clearTypeFilter()
    }
}
