/*
 * Shows a paged list of purchase history in a pull-to-refresh list, with a skeleton while the
 * first load runs and a detail sheet when a history item is tapped. The injected presenter is the
 * store. Each state it emits goes through render into the adapter flags, the skeleton and the
 * refresh indicator. Pull-to-refresh, the error delegate's retry and the adapter's load-more
 * callback all send Action.Reset back to the presenter. The injected fields come from a scoped
 * component, which injectDependencies builds from the first HistoryDependencies found on a parent
 * fragment, the activity or the application.
 */
package cynera.history

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.ElmFragment
import app.deposits.common.PagedDepositsAdapter
import app.deposits.common.emptyStateDelegateWithDefaults
import app.deposits.common.errorDelegateWithDefaults
import app.deposits.common.loadingDelegate
import app.history.detail.HistoryData
import app.history.detail.HistoryDetailFragment
import app.purchase.order.PurchaseOrderContract
import app.transactions.TransactionFormatter
import app.ui.BlockExplorer
import app.ui.CommonUtils
import app.ui.adapters.createCardSpec
import app.ui.adapters.createHistorySpec
import app.ui.buildViewSkeleton
import app.ui.toggleState
import com.landedor.entity.SimpleField
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.purchase_cryptocurrency_with_card.databinding.FragmentCyneRaHistoryBinding
import app.di.pages.HistoryFlowComponent as CyneRaHistoryComponent
import app.di.pages.HistoryDependencies
import app.di.pages.PagesComponent
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.addBitmapDivider
import recycler.setup
import landedor.com.R

/**
 * The state, action and event types of CyneRaHistoryFeature tie this screen to the presenter that
 * acts as its store.
 */
class CyneRaHistoryFragment : ElmFragment<CyneRaHistoryFeature.State, CyneRaHistoryFeature.Action, CyneRaHistoryFeature.Event>(R.layout.fragment_crypto_purchase_history) {

    /**
     * All three fields are lateinit, so reading one before injectDependencies has filled it throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: CyneRaHistoryFeature
    @Inject lateinit var loader: PurchaseOrderContract
    @Inject lateinit var formatter: TransactionFormatter

    /**
     * Binds the fragment's view through FragmentCyneRaHistoryBinding::bind, so it is usable only
     * while a view exists.
     */
    val viewBinding by FragmentViewBindingDelegate(this, FragmentCyneRaHistoryBinding::bind)

    /**
     * Built on first access, which happens in render, from the skeleton container and the history
     * skeleton layout.
     */
    private val skeletonView by lazy {
        buildViewSkeleton(
            viewBinding.transactionHistorySkeletonLoading,
            R.layout.layout_history_skeleton
        )
    }

    /**
     * Hands the injected presenter to ElmFragment as the store it drives.
     */
    override val store: CyneRaHistoryFeature get() = presenter

    /**
     * Created lazily on its first use in onViewCreated; the history spec's lambda runs for a
     * tapped item and opens its detail sheet.
     */
    private val historyAdapter by lazy {
        PagedDepositsAdapter(
                createHistorySpec { history ->
                    val diff: Pair<String, String> = CommonUtils.splitDecimal(history.diff)
                    val diffInteger = diff.first
                    val diffDot = formatter.resources.getFormattedString(R.string.dot_value, diff.second)
                    val currency = history.currency

                    // The sum as the detail sheet shows it: integer part, dotted decimals, currency.
                    val amount = formatter.resources.getFormattedString(R.string.space_values, diffInteger + diffDot, currency)

                    // The sheet's date header falls back to an empty string when formatDetail
                    // returns null.
                    val header = formatter.formatDetail(history).orEmpty()
                    // Uses the currency as the account title when the item has no name.
                    val title = history.name ?: history.currency
                    // A currencyColor that parseColor rejects leaves the colour null instead of
                    // throwing out of the click handler.
                    val color = runCatching { Color.parseColor(history.currencyColor) }.getOrNull()

                    // listOfNotNull drops each optional field whose source value is null, while
                    // the status field is always added last; only the receiver and purchase id
                    // fields are copyable.
                    val additionalFields = listOfNotNull(
                        history.currency_from?.let {
                            SimpleField(
                                title = formatter.resources.getString(R.string.sale_amount),
                                value = it
                            )
                        },
                        history.currency_to?.let {
                            SimpleField(
                                title = formatter.resources.getString(R.string.purchase_amount),
                                value = it
                            )
                        },
                        history.receiver?.let {
                            SimpleField(
                                title = formatter.resources.getString(R.string.receiver),
                                value = it,
                                copyable = true
                            )
                        },
                        history.txid?.let {
                            SimpleField(
                                title = formatter.resources.getString(R.string.txid),
                                value = it
                            )
                        },
                        history.landedorId?.let {
                            SimpleField(
                                title = formatter.resources.getString(R.string.purchase_id),
                                value = it,
                                copyable = true
                            )
                        },
                        SimpleField(
                            title = formatter.resources.getString(R.string.status),
                            value = history.operation,
                        ),
                    )
                    // Rows for the share data: a row is kept only when its value is neither null
                    // nor empty. For example, a null txid and an empty way remove those two rows.
                    // mapOf keeps insertion order, so the kept rows stay in the order written
                    // here.
                    val detailFields = mapOf(
                        Pair(
                            formatter.getString(R.string.transaction),
                            history.operation
                        ),
                        Pair(
                            formatter.getString(R.string.sale_amount),
                            history.currency_from
                        ),
                        Pair(
                            formatter.getString(R.string.purchase_amount),
                            history.currency_to
                        ),
                        Pair(
                            formatter.getString(R.string.date),
                            formatter.formatDetail(history)
                        ),
                        Pair(formatter.getString(R.string.sum), amount),
                        Pair(formatter.getString(R.string.way), history.way),
                        Pair(formatter.getString(R.string.receiver), history.receiver),
                        Pair(formatter.getString(R.string.txid), history.txid),
                        Pair(formatter.getString(R.string.status), history.operation),
                    )
                        .mapNotNull { (title, value) -> value?.takeIf { it.isNotEmpty() }?.let { title to it } }
                        .toMap()

                    // Opened through childFragmentManager with a null tag, so each tap adds a new
                    // sheet.
                    HistoryDetailFragment.newInstance(
                        HistoryData(
                            date = header,
                            currency = history.currency,
                            currencyIcon = history.currency,
                            currencyIconRes = null,
                            currencyColor = color,
                            accountTitle = title,
                            fields = additionalFields,
                            shareData = detailFields,
                            link = BlockExplorer.explorerUrl(history.way, history.txid),
                            comment = history.getCommentMessage(),
                            // A refusal reason is shown in the error colour, other comments in black.
                            commentTextColor = if (history.u_reason != null) formatter.colorError.value else formatter.colorBlack.value,
                            commentBackgroundColor = if (history.u_reason != null) formatter.colorError12.value else formatter.colorGray2.value,
                            diffColor = formatter.resources.getColor(R.color.black),
                            diffInteger = diffInteger,
                            diffDecimal = diffDot,
                            operation = history.operation,
                            hasAdditionalBlock = !history.isAdditionalBlockEmpty()
                        )
                    ).show(childFragmentManager, null)
                },
                createCardSpec(),
                loadingDelegate(),
                emptyStateDelegateWithDefaults(R.color.lightGray, R.string.no_purchase_history),
                errorDelegateWithDefaults { presenter.accept(CyneRaHistoryFeature.Action.Reset) },
            onLoadMore = { presenter.accept(CyneRaHistoryFeature.Action.Reset) }
        )
    }

    /**
     * getOrCreate runs scopeFactory only when no scope exists under this scope name; otherwise the
     * existing component is reused. The result is cast to CyneRaHistoryComponent, so the
     * scope must hold that type or this throws ClassCastException.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(
            scopeName,
            {
                // Nearest parent fragment that provides dependencies, then the activity, then the application
                var provider = parentFragment
                // Climbs the parent-fragment chain until it reaches a ServiceProvider or runs out
                // of parents.
                while (provider != null && provider !is ServiceProvider) {
                    provider = provider.parentFragment
                }

                // Falls through to the activity and then to the application when a provider is
                // missing or getOrNull finds no HistoryDependencies in its services. If none of
                // them has one, error throws IllegalStateException with this fragment in the
                // message.
                val dependencies = (provider as? ServiceProvider)?.services
                    ?.let { getOrNull(it, HistoryDependencies::class.java) }
                    ?: (activity as? ServiceProvider)?.services
                        ?.let { getOrNull(it, HistoryDependencies::class.java) }
                    ?: (activity?.application as? ServiceProvider)?.services
                        ?.let { getOrNull(it, HistoryDependencies::class.java) }
                    ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")

                // The cast is needed because the lookup result is not typed as HistoryDependencies
                // here.
                PagesComponent(dependencies as HistoryDependencies)
            }
        ) as CyneRaHistoryComponent).onStateChanged(this)
    }

    override fun hideKeyboard() {
        loader.showLoading()
    }

    /**
     * Failure is the only event handled, and its message is shown as a snackbar.
     */
    override fun handleNews(event: CyneRaHistoryFeature.Event) {
        when (event) {
            is CyneRaHistoryFeature.Event.Failure -> showSnackbar(event.message)
        }
    }

    /**
     * Every state pushes all of its flags at once, so the list, skeleton and refresh spinner
     * always match the latest state.
     */
    override fun render(state: CyneRaHistoryFeature.State) {
        // Switches the skeleton on only for the first, empty load; later pages show the adapter's
        // loading row instead.
        skeletonView.toggleState(state.isEmptyLoading)
        // The adapter shows the items, plus a loading, error or empty row according to the flags
        // passed in.
        historyAdapter.submitItems(
            items = state.histories,
            showLoading = state.isNewPageLoading,
            showError = state.isError,
            showEmpty = state.isEmpty
        )
        // The skeleton container is also shown or hidden directly, following the same
        // isEmptyLoading flag as the toggle above.
        viewBinding.transactionHistorySkeletonLoading.isVisible = state.isEmptyLoading
        // The refresh spinner follows the state, so it stays on after a pull until the presenter
        // reports it has stopped refreshing.
        viewBinding.srlHistory.isRefreshing = state.isRefreshingState
    }

    /**
     * Attaches the adapter, back navigation and pull-to-refresh to the newly created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting up the list here creates historyAdapter. The divider size comes from
        // getDimension in pixels, and toInt drops any fraction.
        viewBinding.rvHistory.setup(historyAdapter) {
            addBitmapDivider(
                size = resources.getDimension(R.dimen.margin_12).toInt(),
                orientation = DividerItemDecoration.VERTICAL
            )
        }
        // Goes through the activity's back dispatcher, so registered back callbacks run; nothing
        // happens if the fragment has no activity.
        viewBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // A pull asks the presenter to reset; the spinner then follows isRefreshingState in
        // render.
        viewBinding.srlHistory.setOnRefreshListener {
            presenter.accept(CyneRaHistoryFeature.Action.Reset)
        }
    }
}
