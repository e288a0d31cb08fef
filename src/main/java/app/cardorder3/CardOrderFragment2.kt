/*
 * Shows the card order screen driven by the CardOrderFeature store. The store's state reaches
 * render, which sets which blocks are visible, fills the limits grid and price texts, and puts a
 * status child fragment into the status block according to the card status. Result events from the
 * store become snackbars. Dependencies come from scopeFactory, which inject passes to
 * ServiceRegistry. onResume asks the store to load, and account changes are sent to it as
 * SelectAccount.
 */
package app.cardorder3

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.base.ElmFragment
import app.callbacks.AccountListener
import app.cardorder.defaultstatus.DefaultStatusFragment
import app.cardorder.shipping.ShippingOrderStatusFragment
import app.zenvivel.DeclineOrderStatusFragment
import app.cardorder2.WaitingOrderStatusFragment
import di.Component
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.ui.CommonUtils
import app.ui.adapters.NameValueDelegates
import app.ui.clicks.FragmentClickListener
import app.click.ClickDispatcher
import app.click.OtherPeriodClickListener
import app.payment.PaymentView
import com.landedor.card_order.databinding.FragmentCardOrderBinding
import app.account.navigation.AccountProvider
import app.account.navigation.AppComponent
import app.account.navigation.AccountComponent as CardOrderComponent
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.card.CardOrderStatus
import com.landedor.global.utils.FragmentViewBindingDelegate
import recycler.addBitmapDivider
import recycler.setGridLayout
import recycler.setup
import ui.accepted_status.AcceptedStatusFragment
import ui.binding.ListAdapter
import landedor.com.R

class CardOrderFragment2 :
    ElmFragment<CardOrderFeature.State, CardOrderFeature.Action, CardOrderFeature.Result>(R.layout.fragment_card_order), ServiceProvider,
    AccountListener {

    init {
        // The lambda finds an AccountProvider by trying the nearest ServiceProvider parent
        // fragment, then the activity, then the application. Each elvis step also runs when a
        // provider exists but holds no AccountProvider. If none is found, it throws
        // IllegalStateException.
        scopeFactory = {
            val fragment: Fragment = this
            // Dependencies are looked up in the parent fragments, then the activity, then the application.
            var parent = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The loop stops at the nearest ServiceProvider ancestor, so farther ancestors are
                // never checked, even when that nearest one lacks an AccountProvider.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.getOrNull(AccountProvider::class.java)
                ?: (fragment.activity as? ServiceProvider)?.services?.getOrNull(AccountProvider::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.services
                    ?.getOrNull(AccountProvider::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            AppComponent(dependencies as AccountProvider)
        }
    }

    @Suppress("LateinitUsage")
    override lateinit var store: CardOrderFeature

    @Suppress("LateinitUsage")
    lateinit var presenter: PaymentView

    @Suppress("LateinitUsage")
    override lateinit var services: Map<Class<out Component>, Component>

    val binding by FragmentViewBindingDelegate(this, FragmentCardOrderBinding::bind)
    /**
     * The adapter is created lazily once for the fragment instance. Each render replaces its
     * items.
     */
    private val limitsAdapter by lazy { ListAdapter(NameValueDelegates.NAME_VALUE_BINDING) }

    override fun inject() {
        // The registry returns the component already stored under scopeKey() or builds one with
        // scopeFactory. Reading the lateinit fields before they are set throws
        // UninitializedPropertyAccessException.
        val component = ServiceRegistry.getOrCreate(scopeKey(), scopeFactory) as CardOrderComponent
        component.inject(this)
    }

    override fun handleEvent(event: CardOrderFeature.Result) {
        // The snackbar is anchored to the payment block only while that block is visible.
        // Otherwise a null anchor is passed.
        when (event) {
            is CardOrderFeature.Result.Failure ->
                showSnackbar(event.message, binding.cvPaymentBlock.takeIf { it.isVisible })
            is CardOrderFeature.Result.Success ->
                showSnackbar(getString(R.string.success), binding.cvPaymentBlock.takeIf { it.isVisible })
        }
    }

    override fun render(model: CardOrderFeature.State) {
        with(binding) {
            viewLoading.isVisible = model.isLoading
            // All three conditions must hold. For example, with the flag true but isAccountsError
            // true, the block stays hidden.
            cvPaymentAccountBlock.isVisible = model.isPaymentAccountBlockVisible &&
                model.paymentAccountPresentation != null && model.isAccountsError.not()
            // The verification view and the order card depend on isUserVerified in opposite ways,
            // so at most one shows. An accounts error hides both.
            verificionView.isVisible = model.isUserVerified.not() && model.isAccountsError.not()
            cvPaymentUnavailable.isVisible = model.isPaymentUnavailable
            cvOrder.isVisible = model.isUserVerified && model.isAccountsError.not()
            tvOrderDescription.isVisible = model.isUserVerified && model.isAccountsError.not()
            // Unlike the account block, this visibility ignores isAccountsError and the presence
            // of a payment account.
            cvPaymentBlock.isVisible = model.isPaymentAccountBlockVisible
            // The scrolling content is hidden for as long as loading is shown.
            rlScrollingPart.isVisible = model.isLoading.not()

            limitsAdapter.setItems(model.limits)

            stateError.isVisible = model.isAccountsError

            // The button is disabled when paymentAccountPresentation is null or its
            // isPaymentAvailable is false.
            btnOrder.isEnabled = model.paymentAccountPresentation?.isPaymentAvailable == true
        }
        updateState(model) {
            // A null payment account leaves the texts as they were, because the handler writes
            // nothing for null.
            watchField(CardOrderFeature.State::paymentAccountPresentation) { paymentAccount ->
                if (paymentAccount != null) {
                    val price = paymentAccount.price
                    // A price with value 10 and name X gives "10 X". The same text goes into both
                    // the currency and the payment views.
                    val priceText = "${price.value} ${price.name}"
                    with(binding) {
                        tvAvailableOnAccount.text = getString(
                            R.string.available_on_account,
                            "${paymentAccount.account.balance} ${paymentAccount.account.currency}"
                        )
                        tvPriceCurrency.text = priceText
                        tvPaymentValue.text = priceText
                        // The error text shows in exactly the case where the order button above is
                        // disabled.
                        tvAmountError.isVisible = paymentAccount.isPaymentAvailable.not()
                    }
                }
            }
            // A null order info leaves the description and the status fragment unchanged.
            watchField(CardOrderFeature.State::cardOrderInfoPresentation) { info ->
                if (info != null) {
                    binding.tvOrderDescription.text =
                        getString(R.string.card_order_description, info.preparationTime)
                    // The status fragment is chosen and placed inside one transaction, so the
                    // block switches in a single commit.
                    childFragmentManager.commit {
                        // A visible status fragment of the needed type is reused, otherwise a new one is created.
                        val statusFragment = when (info.cardStatus) {
                            // PENDING and WAITING share one fragment type. Any status without its
                            // own branch falls through to the default fragment.
                            CardOrderStatus.PENDING, CardOrderStatus.WAITING ->
                                childFragmentManager.fragments.filterIsInstance<WaitingOrderStatusFragment>()
                                    .firstOrNull { !it.isHidden } ?: WaitingOrderStatusFragment()
                            CardOrderStatus.DECLINE ->
                                childFragmentManager.fragments.filterIsInstance<DeclineOrderStatusFragment>()
                                    .firstOrNull { !it.isHidden } ?: DeclineOrderStatusFragment()
                            CardOrderStatus.ACCEPT ->
                                childFragmentManager.fragments.filterIsInstance<AcceptedStatusFragment>()
                                    .firstOrNull { !it.isHidden } ?: AcceptedStatusFragment()
                            CardOrderStatus.SHIPPING ->
                                childFragmentManager.fragments.filterIsInstance<ShippingOrderStatusFragment>()
                                    .firstOrNull { !it.isHidden } ?: ShippingOrderStatusFragment()
                            else -> findDefaultStatusFragment()
                        }
                        // When a visible fragment of the needed type was found, that same instance
                        // is passed to replace.
                        replace(R.id.fl_status_block, statusFragment)
                    }
                }
            }
        }
    }

    /**
     * Returns the first non-hidden DefaultStatusFragment among the children, or a new one if there
     * is none.
     */
    fun findDefaultStatusFragment(): DefaultStatusFragment {
        return childFragmentManager.fragments.filterIsInstance<DefaultStatusFragment>()
            .firstOrNull { !it.isHidden } ?: DefaultStatusFragment()
    }

    /** The status screen that is shown in the status block, null before the order info loads. */
    fun findActiveFragment(): Fragment? = childFragmentManager.findFragmentById(R.id.fl_status_block)

    override fun onResume() {
        super.onResume()
        // Load is sent on every resume, so the data is requested again each time the screen comes
        // back to the foreground.
        store.accept(CardOrderFeature.Action.Load)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The limits are shown in a two-column grid, with an 8 dp divider converted to pixels.
            rvLimits.setup(limitsAdapter) {
                setGridLayout(2)
                addBitmapDivider(CommonUtils.dpToPx(8).toInt(), 1)
            }
            // The close button calls this fragment's hideKeyboard override below.
            ibClose.bindClickAction { hideKeyboard() }
            btnOrder.bindClickAction {
                CountrySelectionBinder(this@CardOrderFragment2).invoke(it)
            }
            cvPaymentAccountBlock.bindClickAction {
                StatusDialogAction(this@CardOrderFragment2).invoke(
                    it
                )
            }
            verificionView.setOnClickListener(
                FragmentClickListener(
                    this@CardOrderFragment2, 15
                )
            )
            btnTariffs.setOnClickListener(ClickDispatcher(this@CardOrderFragment2, 12))
            // Pulling to refresh on the error state runs RetryClickAction with this fragment.
            stateError.setOnRefreshListener(RetryClickAction(this@CardOrderFragment2))
            btnCreateAccount.setOnClickListener(
                OtherPeriodClickListener(
                    this@CardOrderFragment2
                )
            )
        }
    }

    /**
     * The override delegates to the presenter's showLoading.
     */
    override fun hideKeyboard() {
        presenter.showLoading()
    }

    override fun onAccountChanged(account: AccountPresentation, position: Int) {
        // Only the account is passed to the store. The list position is not used.
        store.accept(CardOrderFeature.Action.SelectAccount(account))
    }
}
