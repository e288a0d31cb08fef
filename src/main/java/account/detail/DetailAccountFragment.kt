/*
 * Shows an account detail screen: a swipeable pager of accounts above a paged transaction list,
 * all driven by an Elm-style store. render feeds each new state to the transaction adapter.
 * Through watchField it refreshes the toolbar and action buttons when the selected account
 * changes, and rebuilds the pager when the account list changes. Page swipes, list errors and
 * load-more requests go back to the store as actions. inject resolves the scope component through
 * ServiceRegistry, and that component is built by scopeFactory from dependencies found up the
 * fragment, activity and application chain.
 */
package account.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.detail_account.databinding.FragmentDetailAccountBinding
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.toStateful
import com.landedor.global.utils.FragmentViewBindingDelegate
import landedor.com.R
import app.accountdetail.AccountSelectionView
import app.accountdetail.DetailAccountComponent
import app.accountdetail.DetailAccountSubDependencies
import app.accountdetail.MainComponentImpl
import app.account.ui.AccountCallbacks
import app.base.ElmFragment
import app.callbacks.AccountListener
import app.callbacks.DismissListener
import app.history.detail.HistoryDetailFragment
import app.history.detail.HistoryDetailMapper
import app.ui.CommonUtils
import app.ui.MemoizedFunction
import app.ui.adapters.createCardSpec
import app.ui.adapters.createHistorySpec
import app.deposits.common.PagedDepositsAdapter
import app.deposits.common.emptyStateDelegateWithDefaults
import app.deposits.common.errorDelegateWithDefaults
import app.deposits.common.loadingDelegate
import account.page.AccountPageListener
import account.page.AccountPagerAdapter
import di.Component
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import recycler.RecyclerViewSetup

class DetailAccountFragment : ElmFragment<AccountDetailFeature.State, AccountDetailFeature.Action, AccountDetailFeature.Result>(R.layout.fragment_detail_account),
    AccountListener, AccountPageListener, ServiceProvider, DismissListener {
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentDetailAccountBinding::bind)
    /**
     * Reads the selected account id from the arguments. A non-String value throws
     * ClassCastException. A missing argument also fails, at the final cast, because the result
     * type is non-null.
     */
    private val selectedAccountId by MemoizedFunction<Fragment, String> { fragment ->
        val value = fragment.arguments?.get(ARG_SELECTED_ACCOUNT_ID)
        if (value != null && value !is String) {
            throw ClassCastException("Property $ARG_SELECTED_ACCOUNT_ID has different class type")
        }
        value as String
    }
    /**
     * Created lazily as a single instance, so the callback registered on the pager is always this
     * same object. Scrolling resizes the pager between pages, and selecting a page reports its
     * index to the store.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                CommonUtils.adjustPagerHeight(viewBinding.vpAccounts, position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                store.accept(AccountDetailFeature.Action.SetSelectedAccountPosition(position))
            }
        }
    }
    /**
     * Tapping a history item opens HistoryDetailFragment as a dialog in the child fragment
     * manager. Both the error row's retry and reaching the end of the list send Retry.
     */
    private val transactionAdapter: PagedDepositsAdapter by lazy {
        PagedDepositsAdapter(
                createHistorySpec {
                    HistoryDetailFragment
                        .newInstance(historyFactory.buildDetail(it))
                        .show(childFragmentManager, null)
                },
                createCardSpec(),
                loadingDelegate(),
                emptyStateDelegateWithDefaults(),
                errorDelegateWithDefaults { store.accept(AccountDetailFeature.Action.Retry) },
            onLoadMore = {
                store.accept(AccountDetailFeature.Action.Retry)
            },
        )
    }
    /**
     * viewModel is only set by injection, so reading store before inject has run throws
     * UninitializedPropertyAccessException.
     */
    override val store: AccountDetailFeature get() = viewModel
    override lateinit var services: Map<Class<out Component>, Component>
    override fun inject() {
        (ServiceRegistry.get(scopeName, scopeFactory) as DetailAccountComponent).inject(this)
    }
    /**
     * Only Failure results reach the user, as a snackbar; every other result is ignored.
     */
    override fun handleNews(result: AccountDetailFeature.Result) {
        val failure = result as? AccountDetailFeature.Result.Failure
        failure?.let { showSnackbar(it.message) }
    }
    override fun render(state: AccountDetailFeature.State) {
        with(state) {
            transactionAdapter.submitItems(
                items = histories,
                showLoading = isNewPageLoading || isEmptyLoading,
                showError = isTransactionsError,
                showEmpty = isEmpty
            )
        }

        viewBinding.apply {
            updateState(state) {
                watchField(AccountDetailFeature.State::selectedAccount) {
                    toolbar.title = getString(R.string.account_s, it?.title.orEmpty())
                    // The buttons unlock only when isBlocked is exactly false, so a null selected
                    // account locks them. The banner below shows only when isBlocked is true.
                    // Example: with no selected account, all three buttons are blocked and the
                    // banner is hidden.
                    actionDeposit.blocked = it?.isBlocked != false
                    actionExchange.blocked = it?.isBlocked != false
                    actionWithdraw.blocked = it?.isBlocked != false
                    tvAccountBlocked.visibility = if (it?.isBlocked == true) View.VISIBLE else View.GONE
                }
                watchField(AccountDetailFeature.State::accounts) {
                    val accountIds = it.map { account -> account.accountId }
                    // On the first emission the pager gets an adapter even for an empty list.
                    // After that, an empty list leaves the existing pages in place.
                    if (vpAccounts.adapter == null || accountIds.isNotEmpty()) {
                        vpAccounts.adapter = AccountPagerAdapter(
                            fragment = this@DetailAccountFragment,
                            accountIds = accountIds,
                            columns = 4
                        )
                        val position = state.selectedAccountPosition
                        // Posted so the jump runs after the new adapter is laid out. The callback
                        // is registered only after the jump, so this programmatic jump does not
                        // send SetSelectedAccountPosition back to the store.
                        vpAccounts.post {
                            // The opened account's page first (the position these accounts came with).
                            vpAccounts.setCurrentItem(position, false)
                            vpAccounts.registerOnPageChangeCallback(pageChangeListener)
                        }
                        // The mediator's tab configuration is left empty, so the tabs work only as
                        // page indicators tied to the pager.
                        TabLayoutMediator(tlAccounts, vpAccounts) { _, _ -> }.attach()
                    }
                }
            }
            // INVISIBLE rather than GONE keeps the progress bar's space in the layout when no
            // refresh is running.
            pbTransactions.visibility = if (!state.isRefreshingState) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Sends Dismiss on every resume, including a return from another screen.
        store.accept(AccountDetailFeature.Action.Dismiss)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvTransactions.apply {
            RecyclerViewSetup.setup(this, transactionAdapter, TransactionListSetup)
            // Clearing the animator stops item change animations when the adapter resubmits its
            // items.
            itemAnimator = null
        }
        viewBinding.apply {
            toolbar.setOnBackPressedClicked(::onBackPressed)
            toolbar.setOnActionClicked {
                store.getState().let {
                    // Needs a non-empty account list and an in-range selected position; otherwise
                    // the tap does nothing.
                    if (it.selectedAccountPosition in it.accounts.indices) {
                        navigator.onAccountsLoaded(it.accounts, it.accounts[it.selectedAccountPosition])
                    }
                }
            }
            actionDeposit.setOnClickListener {
                (ServiceRegistry.get(scopeName, scopeFactory) as? AccountSelectionView)
                    ?.showDeposit(this@DetailAccountFragment)
            }
            actionExchange.setOnClickListener {
                (ServiceRegistry.get(scopeName, scopeFactory) as? AccountSelectionView)
                    ?.showExchange(this@DetailAccountFragment)
            }
            actionWithdraw.setOnClickListener {
                (ServiceRegistry.get(scopeName, scopeFactory) as? AccountSelectionView)
                    ?.showWithdraw(this@DetailAccountFragment)
            }
        }
    }

    override fun onAccountChanged(account: AccountPresentation, sourceId: Int) {
        runCatching {
            // indexOfFirst returns -1 for an unknown account, and runCatching swallows any
            // exception the jump throws.
            val updatedIndex = store.getState()
                .accounts.indexOfFirst { it.accountId == account.accountId }
            viewBinding.vpAccounts.setCurrentItem(updatedIndex, false)
        }
    }

    override fun onAddressClick() {
        // Recomputes the pager height for the current page with no scroll offset.
        CommonUtils.adjustPagerHeight(
            pager = viewBinding.vpAccounts,
            position = viewBinding.vpAccounts.currentItem,
            positionOffset = 0f
        )
    }

    override fun onRetry() {
        // Marks only the account on the visible page as selected. Example: with page 1 of 3
        // showing, only index 1 is flagged true.
        store.getState().accounts.mapIndexed { index, item ->
            item.toStateful(index == viewBinding.vpAccounts.currentItem)
        }.let { accounts ->
            navigator.onShowFragment(childFragmentManager, accounts)
        }
    }

    override fun onBackPressed() {
        navigator.onLoadStarted()
    }

    lateinit var viewModel: AccountDetailFeature
    override fun onDismiss() {
        // Fully expands the app bar whenever a dismiss callback arrives.
        viewBinding.appBar.setExpanded(true)
    }

    lateinit var navigator: AccountCallbacks
    lateinit var historyFactory: HistoryDetailMapper
    /**
     * The lookup order is nearest ServiceProvider parent fragment, then activity, then
     * application; if none holds DetailAccountSubDependencies, error throws IllegalStateException.
     * Reading selectedAccountId here means the argument must already be present when the scope is
     * built.
     */
    init { scopeFactory = {
        val accountId = selectedAccountId
        val fragment: Fragment = this@DetailAccountFragment

        // Nearest parent fragment that provides services
        var parent = fragment.parentFragment
        while (parent != null && parent !is ServiceProvider) {
            parent = parent.parentFragment
        }
        val dependencies = (parent as? ServiceProvider)
            ?.services
            ?.getOrNull(DetailAccountSubDependencies::class.java)

        val nonNullDependencies = if (dependencies != null) {
            dependencies as DetailAccountSubDependencies
        } else {
            val activityDependencies = (fragment.activity as? ServiceProvider)
                ?.services
                ?.getOrNull(DetailAccountSubDependencies::class.java)
            if (activityDependencies != null) {
                activityDependencies as DetailAccountSubDependencies
            } else {
                ((fragment.activity?.application as? ServiceProvider)
                    ?.services
                    ?.getOrNull(DetailAccountSubDependencies::class.java)
                    ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"))
                    as DetailAccountSubDependencies
            }
        }

        MainComponentImpl(
            nonNullDependencies,
            accountId
        )
    } }
    companion object {
        private const val ARG_SELECTED_ACCOUNT_ID = "arg_selected_account_id"
    }
}
