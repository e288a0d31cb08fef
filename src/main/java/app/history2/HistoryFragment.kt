/*
 * Shows a paged operation history driven by an Elm-style store: each state is drawn into a
 * skeleton, a combined list adapter, the refresh indicator and the filter views, and Failure
 * results are shown as snackbars. Its dependencies come from a component that scopeFactory builds
 * from the HistoryDependencies held by the nearest ServiceProvider parent fragment, the activity
 * or the application. Filter callbacks write to the injected FilterState. A non-null user from the
 * session flow updates the avatar. The skeleton holder is rebuilt in each onViewCreated, so the
 * skeleton is bound to the current view.
 */
package app.history2

import app.ui.input.ClickActionListener
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.ElmFragment
import app.callbacks.DismissListener
import app.callbacks.FilterListener
import app.deposits.common.PagedDepositsAdapter
import app.deposits.common.emptyStateDelegateWithDefaults
import app.deposits.common.errorDelegateWithDefaults
import app.deposits.common.loadingDelegate
import app.history.AppComponent
import app.history.HistoryComponent
import app.history.HistoryDependencies
import app.history.detail.HistoryDetailFragment
import app.history.detail.HistoryDetailMapper
import app.loan.filters.PeriodFilterListener
import app.storage.FilterState
import app.storage.SessionStore
import app.ui.adapters.createCardSpec as cardAdapter
import app.ui.adapters.createHistorySpec as historyAdapter
import app.ui.buildViewSkeleton
import app.ui.refresh.RefreshActionListener
import app.ui.toggleState
import com.landedor.entity.filters.FromBefore
import com.landedor.entity.user.User
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.history.databinding.FragmentOperationHistoryBinding
import di.Component
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import recycler.setup
import landedor.com.R

/**
 * Фрагмент истории
 */
class HistoryFragment : ElmFragment<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Result>(R.layout.fragment_operation_history),
    ServiceProvider,
    DismissListener,
    FilterListener {

    /**
     * Exposed through ServiceProvider, so nested fragments that search their parents the same way
     * can resolve components here.
     */
    @Inject
    override lateinit var services: Map<Class<out Component>, Component>

    @Inject
    override lateinit var store: HistoryFeature

    /**
     * Its userFlow is collected from init and drives renderUser.
     */
    @Inject
    lateinit var userSource: SessionStore

    @Inject
    lateinit var historyAdapter: PeriodFilterListener

    /**
     * Holds the current filter selection that onFilter and onReset change.
     */
    @Inject
    lateinit var filterController: FilterState

    /**
     * Maps a clicked history entry to the argument for HistoryDetailFragment.
     */
    @Inject
    lateinit var detailsCoordinator: HistoryDetailMapper

    init {
        // Handed to ServiceRegistry.getComponent in injectDependencies. If the nearest provider
        // parent returns nothing for HistoryDependencies, the activity and then the application
        // are tried. If all of them fail, an IllegalStateException names this fragment.
        scopeFactory = {
            // Зависимости ищем у ближайшего родительского фрагмента, затем у активности и у приложения.
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // The loop stops at the first ancestor that is a ServiceProvider, so ancestors
                // above it are never consulted.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies =
                (parentFragment as? ServiceProvider)?.services
                    ?.let { getOrNull(it, HistoryDependencies::class.java) }
                    ?: (fragment.activity as? ServiceProvider)?.services
                        ?.let { getOrNull(it, HistoryDependencies::class.java) }
                    ?: (fragment.activity?.application as? ServiceProvider)?.services
                        ?.let { getOrNull(it, HistoryDependencies::class.java) }
                    ?: throw IllegalStateException(
                        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                    )
            AppComponent(dependencies as HistoryDependencies)
        }
        // Collection starts once the lifecycle reaches CREATED. flowWithLifecycle pauses it while
        // the fragment is below STARTED, so renderUser only touches the view binding while it is
        // active.
        lifecycleScope.launchWhenCreated {
            userSource.userFlow
                .flowWithLifecycle(lifecycle)
                .filterNotNull()
                .onEach(::renderUser)
                .launchIn(this)
        }
    }

    val viewBinding by FragmentViewBindingDelegate(this, FragmentOperationHistoryBinding::bind)

    /**
     * Declared as var so that onViewCreated can swap in a fresh lazy holder.
     */
    private var skeletonHolder = newSkeletonHolder()

    private val skeletonAdapter get() = skeletonHolder.value

    /**
     * The skeleton is built on the first read of skeletonAdapter, which happens in render, from
     * the binding that exists at that moment.
     */
    private fun newSkeletonHolder() = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        buildViewSkeleton(viewBinding.transactionHistorySkeletonLoading, R.layout.layout_history_skeleton)
    }

    /**
     * Created once per fragment instance. A click on a history item shows HistoryDetailFragment in
     * childFragmentManager with detail built by detailsCoordinator, and the error row's retry
     * sends LoadMore to the store.
     */
    private val concatAdapter by lazy {
        PagedDepositsAdapter(
            // Отображение деталей транзакции, при нажатии на запись.
            historyAdapter {
                HistoryDetailFragment.newInstance(detailsCoordinator.buildDetail(it)).show(childFragmentManager, null)
            },
            cardAdapter(),
            loadingDelegate(),
            emptyStateDelegateWithDefaults(),
            errorDelegateWithDefaults { store.accept(HistoryFeature.Action.LoadMore) },
            onLoadMore = LoadMoreAction(this),
        )
    }

    /**
     * The cast assumes that the component stored under scopeKey() is a HistoryComponent and throws
     * ClassCastException otherwise.
     */
    override fun injectDependencies() {
        val component = ServiceRegistry.getComponent(scopeKey(), scopeFactory)
        (component as HistoryComponent).attachView(this)
    }

    /**
     * Only Failure results produce UI here, and all other results are ignored.
     */
    override fun handleNews(result: HistoryFeature.Result) {
        if (result is HistoryFeature.Result.Failure) {
            showSnackbar(result.message)
        }
    }

    /**
     * Every render sets all visible pieces from the state alone. The skeleton is toggled and shown
     * only while isEmptyLoading is set, and the list receives items together with the paging,
     * error and empty flags.
     */
    override fun render(state: HistoryFeature.State) {
        with(state) {
            skeletonAdapter.toggleState(isEmptyLoading)
            concatAdapter.submitItems(histories, isNewPageLoading, isError, isEmpty)
            val binding = viewBinding
            binding.transactionHistorySkeletonLoading.isVisible = isEmptyLoading
            binding.srlHistory.isRefreshing = isRefreshingState

            updateState(state, FilterBindingsConfigurer(binding, state, this@HistoryFragment))
        }
    }

    /**
     * Picking the period that is already selected toggles it off. For example, if the current
     * period equals before.period, clearSelection runs. Otherwise the current filter is copied
     * with the new FromBefore and its other fields are kept.
     */
    override fun onFilter(before: FromBefore) {
        with(filterController) {
            if (currentFilter().fromBefore?.period == before.period) {
                clearSelection()
            } else {
                filterState.value = currentFilter().copy(fromBefore = before)
            }
        }
    }

    override fun onReset() {
        filterController.clearSelection()
    }

    /**
     * After a dismiss the list jumps back to its first item.
     */
    override fun onDismiss() {
        viewBinding.rvHistory.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new lazy holder means the next render builds the skeleton against this view rather
        // than a destroyed one.
        skeletonHolder = newSkeletonHolder()

        viewBinding.run {
            viewOperationType.setOnClickListener(OpenOperationTypeSelectorAction(this@HistoryFragment))
            viewPeriod.setOnClickListener(OpenPeriodSelectorAction(this@HistoryFragment))
            viewAccount.setOnClickListener(OpenAccountSelectorAction(this@HistoryFragment))
            // Each clear button drops its own filter: ApplyFilters the operation type,
            // ClearFilters the account, ResetFilters the period.
            viewOperationType.setOnClearClickListener(ShowFilterSummaryAction(this@HistoryFragment))
            viewAccount.setOnClearClickListener(ShowSearchAction(this@HistoryFragment))
            viewPeriod.setOnClearClickListener(ShowExportAction(this@HistoryFragment))

            srlHistory.setOnRefreshListener(RefreshActionListener(this@HistoryFragment, 17))
        }
        viewBinding.rvHistory.setup(
            concatAdapter,
            FilterSheetInitializer
        )
    }

    /**
     * Called for every non-null user. Each call passes the name and null to updateAvatar and sets
     * the click listener again.
     */
    private fun renderUser(user: User) {
        viewBinding.avatar.run {
            updateAvatar(user.name, null)
            setOnClickListener(ClickActionListener(this@HistoryFragment, 20))
        }
    }
}
