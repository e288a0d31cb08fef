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
import com.landedor.purchase_cryptocurrency_with_card.di.history.CyneRaHistoryComponent
import app.di.pages.HistoryDependencies
import app.di.pages.PagesComponent
import di.ServiceProvider
import di.ServiceRegistry
import recycler.findDependency
import javax.inject.Inject
import recycler.addBitmapDivider
import recycler.setup
import text.formatAmount
import landedor.com.R

class CyneRaHistoryFragment : ElmFragment(R.layout.fragment_crypto_purchase_history) {

    @Inject lateinit var presenter: CyneRaHistoryFeature
    @Inject lateinit var loader: PurchaseOrderContract
    @Inject lateinit var formatter: TransactionFormatter

    val viewBinding by FragmentViewBindingDelegate(this, FragmentCyneRaHistoryBinding::bind)

    /**
     * Lazy because viewBinding can only be read once the view exists. First use happens in render.
     */
    private val skeletonView by lazy {
        buildViewSkeleton(
            viewBinding.transactionHistorySkeletonLoading,
            R.layout.layout_history_skeleton,
            4
        )
    }

    override fun getStore() = presenter

    /**
     * Lazy, so the click handler and presenter are only touched after injection. The error
     * delegate and the retry callback both send Reset, the same action as pull-to-refresh.
     */
    private val historyAdapter by lazy {
        PagedDepositsAdapter(
            delegates = arrayOf(
                createHistorySpec { history ->
                    val diff: Pair<String, String> = CommonUtils.splitDecimal(history.diff)
                    val diffInteger = diff.first
                    // diff.second is the fractional part from splitDecimal. It is wrapped through
                    // the dot_value string resource so the same text feeds both the list amount
                    // and amountDot in the detail sheet.
                    val diffDot = formatter.resourceProvider.formatString(R.string.dot_value, diff.second)
                    val currency = history.currency

                    val amount =
                        formatAmount(
                            diffInteger,
                            diffDot,
                            currency
                        )

                    // orEmpty keeps the header non-null when formatDetail returns null.
                    val header = formatter.formatDetail(history).orEmpty()
                    // Falls back to the currency code when the entry has no name.
                    val title = history.name ?: history.currency
                    // Color.parseColor throws on a string it cannot read, so a missing or
                    // malformed currencyColor becomes null here instead of crashing the click
                    // handler.
                    val color = runCatching { Color.parseColor(history.currencyColor) }.getOrNull()

                    // listOfNotNull skips each optional field whose source is null. The status
                    // field is always present, even when the others are all absent.
                    val additionalFields = listOfNotNull(
                        history.currency_from?.let {
                            SimpleField(
                                title = formatter.resourceProvider.getString(R.string.sale_amount),
                                value = it
                            )
                        },
                        history.currency_to?.let {
                            SimpleField(
                                title = formatter.resourceProvider.getString(R.string.purchase_amount),
                                value = it
                            )
                        },
                        history.receiver?.let {
                            SimpleField(
                                title = formatter.resourceProvider.getString(R.string.receiver),
                                value = it,
                                canCopy = true
                            )
                        },
                        history.txid?.let {
                            SimpleField(
                                title = formatter.resourceProvider.getString(R.string.txid),
                                value = it
                            )
                        },
                        history.landedorId?.let {
                            SimpleField(
                                title = formatter.resourceProvider.getString(R.string.purchase_id),
                                value = it,
                                canCopy = true
                            )
                        },
                        SimpleField(
                            title = formatter.resourceProvider.getString(R.string.status),
                            value = history.operation,
                        ),
                    )
                    // Keys are the localized titles and entries keep the order listed. If two
                    // titles resolve to the same text, the later value replaces the earlier one.
                    // filterValues then drops every null or empty value, so absent data leaves no
                    // row.
                    val detailFields = mapOf(
                        Pair(
                            formatter.getTitle(R.string.transaction),
                            history.operation
                        ),
                        Pair(
                            formatter.getTitle(R.string.sale_amount),
                            history.currency_from
                        ),
                        Pair(
                            formatter.getTitle(R.string.purchase_amount),
                            history.currency_to
                        ),
                        Pair(
                            formatter.getTitle(R.string.date),
                            formatter.formatDetail(history)
                        ),
                        Pair(formatter.getTitle(R.string.sum), amount),
                        Pair(formatter.getTitle(R.string.way), history.way),
                        Pair(formatter.getTitle(R.string.receiver), history.receiver),
                        Pair(formatter.getTitle(R.string.txid), history.txid),
                        Pair(formatter.getTitle(R.string.status), history.operation),
                    )
                        .filterValues { !it.isNullOrEmpty() }

                    // The error colours switch on whether u_reason is set, not on whether
                    // commentMessage is set.
                    HistoryDetailFragment.FACTORY.create(
                        HistoryData(
                            header = header,
                            icon = history.currency,
                            placeholderIcon = history.currency,
                            balanceName = title,
                            currencyColor = color,
                            requisites = detailFields,
                            explorerUrl = BlockExplorer.explorerUrl(history.way, history.txid),
                            cardInfo = null,
                            errorInfo = history.commentMessage,
                            errorInfoColor = if (history.u_reason != null) formatter.colorBlack else formatter.colorError,
                            errorInfoBackgroundColor = if (history.u_reason != null) formatter.colorGray2 else formatter.colorError12,
                            headerColor = formatter.resourceProvider.getColor(R.color.black),
                            amountInteger = diffInteger,
                            amountDot = diffDot,
                            operation = history.operation,
                            additionalFields = additionalFields,
                            showUnknownFee = !history.isAdditionalBlockEmpty
                        )
                    ).show(childFragmentManager)
                },
                createCardSpec(),
                loadingDelegate(),
                emptyStateDelegateWithDefaults(R.color.lightGray, R.string.no_purchase_history),
                errorDelegateWithDefaults { presenter.accept(CyneRaHistoryFeature.Action.Reset) },
            ),
            onRetryClicked = { presenter.accept(CyneRaHistoryFeature.Action.Reset) }
        )
    }

    /**
     * getOrCreate runs scopeFactory only when no scope exists under this scope name; otherwise the
     * existing component is reused. The result is cast to CyneRaHistoryComponent, so the
     * scope must hold that type or this throws ClassCastException.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(
            scopeName = getScopeName(),
            scopeFactory = {
                // Nearest parent fragment that provides dependencies, then the activity, then the application
                var provider = parentFragment
                while (provider != null && provider !is ServiceProvider) {
                    // Walks up the parent chain and stops at the first ServiceProvider, or at null
                    // once the top is reached.
                    provider = provider.parentFragment
                }

                val dependencies = (provider as? ServiceProvider)?.dependencies
                    ?.let { findDependency(it, HistoryDependencies::class.java) }
                    ?: (activity as? ServiceProvider)?.dependencies
                        ?.let { findDependency(it, HistoryDependencies::class.java) }
                    ?: (activity?.application as? ServiceProvider)?.dependencies
                        ?.let { findDependency(it, HistoryDependencies::class.java) }
                    ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")

                PagesComponent(dependencies as HistoryDependencies)
            }
        ) as CyneRaHistoryComponent).onStateChanged(this)
    }

    override fun hideKeyboard() {
        loader.showLoading()
    }

    override fun onEvent(event: CyneRaHistoryFeature.Event) {
        when (event) {
            is CyneRaHistoryFeature.Event.Failure -> showMessage(event.message)
        }
    }

    override fun render(state: CyneRaHistoryFeature.State2) {
        skeletonView.toggleState(state.isEmptyLoading)
        historyAdapter.submitItems(
            items = state.histories,
            isPaging = state.isNewPageLoading,
            isError = state.isError,
            isEmptyState = state.isEmpty
        )
        viewBinding.transactionHistorySkeletonLoading.isVisible = state.isEmptyLoading
        // Driven from state so the refresh spinner stops only when the feature reports refreshing
        // has ended.
        viewBinding.srlHistory.isRefreshing = state.isRefreshingState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached here rather than in injectDependencies, because the
        // RecyclerView only exists after the view is created.
        viewBinding.rvHistory.setup(historyAdapter) {
            addBitmapDivider(
                margin = resources.getDimension(R.dimen.margin_12).toInt(),
                orientation = DividerItemDecoration.VERTICAL
            )
        }
        viewBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // Pull-to-refresh reuses Reset, restarting paging from the first page through the
        // presenter.
        viewBinding.srlHistory.setOnRefreshListener {
            presenter.accept(CyneRaHistoryFeature.Action.Reset)
        }
    }
}
