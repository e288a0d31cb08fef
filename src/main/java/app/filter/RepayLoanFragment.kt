/*
 * Runs the loan repayment screen. It reads a RepayLoanDTO from the arguments, builds its
 * dependency component in inject(), and renders each RepayLoanState from the store onto a bound
 * layout. User input leaves as RepayLoanAction dispatches: typed amount, picked percent and
 * confirmation. One-shot RepayLoanResult effects come back through handleEvent, which opens the
 * confirmation, reports success or shows an error. Helper classes such as PercentSelectionHandler
 * and PaymentsVisibilityHandler hold this fragment and reach into its store, adapters and binding.
 * The view must therefore exist when they run.
 */
package app.filter

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.ElmFragment
import app.component2.AppComponent
import app.component2.ComponentDependencies
import app.component2.ScreenComponent as RepayLoanComponent
import app.filter.RepayLoanViewModel.RepayLoanAction
import app.filter.RepayLoanViewModel.RepayLoanResult
import app.filter.RepayLoanViewModel.RepayLoanState
import app.fragment.click.FragmentClickListener
import app.injection.loan.ClickRouter
import app.screen.DispatchClickListener
import app.loan.binding.SettingsBinding as FragmentRepayLoanBinding
import app.svg.loadCurrencyIcon
import app.databinding.SelectableItemBinding
import app.ui.CommonUtils
import app.ui.MemoizedFunction
import app.ui.ViewUtils
import app.ui.adapters.createCardSpec
import app.ui.adapters.PercentDelegates.createPercentBinding
import app.ui.buildRecyclerSkeleton
import app.ui.formatDecimal
import app.ui.adapters.loanPaymentDelegate
import app.ui.binding.AmountCardBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.landedor.entity.dto.ConfirmLoanRepaymentDTO
import com.landedor.entity.dto.RepayLoanDTO
import com.landedor.global.tools.KeyboardEventListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.global.widgets.AccountEditText
import com.landedor.global.widgets.MessageView
import com.landedor.global.widgets.SmallErrorState
import di.Component
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import loan.detail.view.LoanDetailView
import questionnaire.ui.SwitchChangeListener
import recycler.RecyclerViewSetup
import ui.binding.ListAdapter
import androidx.viewbinding.ViewBindings as UiMiscUtils

/**
 * Typed on ElmFragment with this screen's state, action and result types and inflates
 * fragment_repay_loan; as a ServiceProvider it offers componentMap to lookups that walk up from
 * nested fragments.
 */
class RepayLoanFragment : ElmFragment<RepayLoanState, RepayLoanAction, RepayLoanResult>(landedor.com.R.layout.fragment_repay_loan),
    ServiceProvider {

    /**
     * Wraps RepayLoanArgReader; getRepayLoanDTO evaluates it with this fragment, and every DTO
     * read on this screen goes through it.
     */
    private val repayLoanDTODelegate = MemoizedFunction(RepayLoanArgReader())

    private class RepayLoanArgReader : Function1<Fragment, RepayLoanDTO> {

        // If the value is non-null but of another class, the explicit ClassCastException is
        // thrown. If the bundle or key is absent, the value is null and the non-null cast below
        // throws instead, so the argument is required.
        override fun invoke(screen: Fragment): RepayLoanDTO {
            val value = screen.arguments?.get("arg_repay_loan_dto")
            if (value != null && value !is RepayLoanDTO) {
                throw ClassCastException("Property arg_repay_loan_dto has different class type")
            }
            return value as RepayLoanDTO
        }

    }

    /**
     * store forwards to this property, so reading store before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: RepayLoanViewModel

    /**
     * Performs the navigation side effects: the confirmation screen, dialog dismissal and loading
     * display.
     */
    @Inject
    lateinit var router: LoanDetailView

    /**
     * Injected component map that this fragment exposes as services for ServiceProvider lookups.
     */
    @Inject
    lateinit var componentMap: Map<Class<out Component>, Component>

    /**
     * Supplies the binding that getViewBinding returns, built by FragmentRepayLoanBinder from the
     * fragment's root view.
     */
    private val viewBindingDelegate =
        FragmentViewBindingDelegate(this, FragmentRepayLoanBinder)

    /**
     * Finds each required child view by ID in a fixed order. The first one missing throws
     * NullPointerException naming its resource, and the lookups after it never run.
     */
    private object FragmentRepayLoanBinder : Function1<View, FragmentRepayLoanBinding> {
        override fun invoke(root: View): FragmentRepayLoanBinding {
            var et_amount = UiMiscUtils.findChildViewById<AccountEditText>(root, landedor.com.R.id.et_amount)
            if (et_amount == null) {
                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.et_amount)}")
            } else {
                val layout_continue = UiMiscUtils.findChildViewById<View>(root, landedor.com.R.id.layout_continue)
                if (layout_continue == null) {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.layout_continue)}")
                } else {
                    // layout_continue and repayment_account are not passed on raw: each is wrapped
                    // in its own nested binding before the next lookup.
                    val binding = AmountCardBinding.bind(layout_continue)
                    val message_full_repay = UiMiscUtils.findChildViewById<MessageView>(root, landedor.com.R.id.message_full_repay)
                    if (message_full_repay == null) {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.message_full_repay)}")

                    } else {
                        val pb_account_balance_loading =
                            UiMiscUtils.findChildViewById<ProgressBar>(root, landedor.com.R.id.pb_account_balance_loading)
                        if (pb_account_balance_loading == null) {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.pb_account_balance_loading)}")

                        } else {
                            val repayment_account =
                                UiMiscUtils.findChildViewById<View>(root, landedor.com.R.id.repayment_account)
                            if (repayment_account == null) {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.repayment_account)}")

                            } else {
                                val binding2 = SelectableItemBinding.bind(repayment_account)
                                val rv_loan_payments = UiMiscUtils.findChildViewById<RecyclerView>(root, landedor.com.R.id.rv_loan_payments)
                                if (rv_loan_payments == null) {
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.rv_loan_payments)}")

                                } else {
                                    val rv_percent_values = UiMiscUtils.findChildViewById<RecyclerView>(root, landedor.com.R.id.rv_percent_values)
                                    if (rv_percent_values == null) {
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.rv_percent_values)}")

                                    } else {
                                        val state_error_payments = UiMiscUtils.findChildViewById<SmallErrorState>(root, landedor.com.R.id.state_error_payments)
                                        if (state_error_payments == null) {
                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.state_error_payments)}")

                                        } else {
                                            val switch_from_collateral =
                                                UiMiscUtils.findChildViewById<SwitchMaterial>(root, landedor.com.R.id.switch_from_collateral)
                                            if (switch_from_collateral == null) {
                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.switch_from_collateral)}")

                                            } else {
                                                val switch_full_repayment =
                                                    UiMiscUtils.findChildViewById<SwitchMaterial>(root, landedor.com.R.id.switch_full_repayment)
                                                if (switch_full_repayment == null) {
                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.switch_full_repayment)}")

                                                } else {
                                                    val toolbar = UiMiscUtils.findChildViewById<MaterialToolbar>(root, landedor.com.R.id.toolbar)
                                                    if (toolbar == null) {
                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.toolbar)}")

                                                    } else {
                                                        val tv_available_on_account =
                                                            UiMiscUtils.findChildViewById<TextView>(root, landedor.com.R.id.tv_available_on_account)
                                                        if (tv_available_on_account == null) {
                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.tv_available_on_account)}")

                                                        } else {
                                                            val tv_collateral_payment_amount =
                                                                UiMiscUtils.findChildViewById<TextView>(root, landedor.com.R.id.tv_collateral_payment_amount)
                                                            if (tv_collateral_payment_amount == null) {
                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.tv_collateral_payment_amount)}")

                                                            } else {
                                                                val tv_next_payment_info =
                                                                    UiMiscUtils.findChildViewById<TextView>(root, landedor.com.R.id.tv_next_payment_info)
                                                                if (tv_next_payment_info == null) {
                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.tv_next_payment_info)}")

                                                                } else {
                                                                    val tv_payments_title =
                                                                        UiMiscUtils.findChildViewById<TextView>(root, landedor.com.R.id.tv_payments_title)
                                                                    if (tv_payments_title == null) {
                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(landedor.com.R.id.tv_payments_title)}")

                                                                    }
                                                                    else {
                                                                        // The root must be a LinearLayout or this cast
                                                                        // throws ClassCastException; the views go in lookup
                                                                        // order, with the two nested bindings standing in
                                                                        // for their raw views.
                                                                        return FragmentRepayLoanBinding(
                                                                            root as LinearLayout,
                                                                            et_amount, binding,
                                                                            message_full_repay, pb_account_balance_loading,
                                                                            binding2, rv_loan_payments,
                                                                            rv_percent_values, state_error_payments,
                                                                            switch_from_collateral, switch_full_repayment,
                                                                            toolbar, tv_available_on_account,
                                                                            tv_collateral_payment_amount, tv_next_payment_info,
                                                                            tv_payments_title
                                                                        )
                                                                    }

                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }
        }

    }

    /**
     * Created on first access. It renders the selectable percent values that PaymentsUpdateHandler
     * submits, and its item binding gets PercentSelectionHandler, so picks become PercentSelected
     * actions. onViewCreated attaches it to secondList.
     */
    internal val paymentsAdapter by lazy {
        ListAdapter(
            createPercentBinding(
                PercentSelectionHandler(
                    this
                )
            )
        )
    }

    /**
     * Built on first access with requireActivity, so it must first be read while attached;
     * onResume does that. Its Boolean callback is PaymentsVisibilityHandler, which shows or hides
     * secondList.
     */
    internal val keyboardListener by lazy {
        KeyboardEventListener(
            requireActivity(),
            PaymentsVisibilityHandler(
                this
            )
        )
    }

    /**
     * Built on first access by PercentListFactory; PaymentsListHandler submits loan payments to
     * it, and onViewCreated attaches it to firstList.
     */
    internal val percentAdapter by lazy(PercentListFactory)

    private object PercentListFactory : Function0<ListAdapter> {
        // Combines the loan payment delegate with a card spec whose second value is 12 dp
        // converted to whole pixels.
        override fun invoke(): ListAdapter {
            return ListAdapter(
                loanPaymentDelegate(),
                createCardSpec(14f, CommonUtils.dpToPx(12).toInt())
            )
        }
    }

    /**
     * Skeleton placeholder over firstList and percentAdapter with item_history_skeleton rows,
     * toggled by SkeletonVisibilityHandler. Its first access calls getViewBinding, so the view
     * must exist by then.
     */
    internal val skeletonAdapter by lazy {
        buildRecyclerSkeleton(
            getViewBinding().firstList,
            percentAdapter, landedor.com.R.layout.item_history_skeleton,
            3
        )
    }

    /**
     * A null Editable dispatches nothing. Any other text, including an empty field, passes through
     * textOrEmpty and is sent as AmountSelected each time the watcher is called.
     */
    private val amountWatcher: (Editable?) -> Unit = { text: Editable? ->
        text?.let {
            val amountText = CommonUtils.textOrEmpty(text)
            store.dispatch(RepayLoanAction.AmountSelected(amountText))
        }
    }

    /**
     * Created with the fragment; onViewCreated attaches it to secondSwitch only after the switch's
     * initial checked state is set.
     */
    internal val switchListener = SwitchChangeListener(this, 1)

    internal val repayListener = PriceCheckedListener(this)

    /**
     * Resolved once on first access; requireContext makes that access throw if the fragment is not
     * attached.
     */
    private val blackColor by lazy {
        ContextCompat.getColor(requireContext(), landedor.com.R.color.black)
    }

    /**
     * Sets scopeFactory, then gets the component for scopeName from ServiceRegistry, casts it to
     * RepayLoanComponent and passes this fragment to onEventReceived. The factory reads the
     * arguments DTO, so arguments must be set before it runs. It looks for ComponentDependencies
     * in the nearest ancestor fragment that is a ServiceProvider, then the activity, then the
     * application. A provider without that entry falls through to the next one, and if none has
     * it, IllegalStateException is thrown.
     */
    override fun inject() {
        scopeFactory = {
            val dto = getRepayLoanDTO()
            val repaymentAmount = dto.actualRepaymentAmount
            // Nearest ancestor fragment that provides services
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val deps = (parent as? ServiceProvider)?.services?.let { services ->
                getOrNull(services, ComponentDependencies::class.java)
            } ?: (activity as? ServiceProvider)?.services?.let { services ->
                getOrNull(services, ComponentDependencies::class.java)
            } ?: activity?.application?.let { app ->
                (app as? ServiceProvider)?.services?.let { services ->
                    getOrNull(services, ComponentDependencies::class.java)
                }
            } ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            AppComponent(deps as ComponentDependencies, repaymentAmount)
        }
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as RepayLoanComponent).onEventReceived(this)
    }

    /**
     * Handles one-shot results separately from renderState, so navigation and messages are not
     * repeated when state is rendered again.
     */
    override fun handleEvent(result: RepayLoanResult) {
        when (val effect = result as RepayLoanResult) {
            is RepayLoanResult.ResultSuccess -> {
                with(effect) {
                    // The confirmation DTO combines the effect's isFullRepayment, isAutoRepay and
                    // amount with the full amount and currency of the argument DTO. Confirming
                    // runs OnConfirmAction, which dispatches Confirmed.
                    router.showConfirmRepayment(
                        childFragmentManager,
                        ConfirmLoanRepaymentDTO(
                            isFullRepayment, isAutoRepay, amount,
                            getRepayLoanDTO().actualRepaymentAmount.getFullAmount(),
                            getRepayLoanDTO().actualRepaymentAmount.currency
                        ),
                        OnConfirmAction(
                            this@RepayLoanFragment
                        )
                    )
                }
            }
            RepayLoanResult.ResultDone -> {
                showMessage(landedor.com.R.string.success)
                router.dismissDialog()
                hideKeyboard()
            }
            is RepayLoanResult.ResultError -> {
                showSnackbar(effect.message, null)
            }
        }
    }

    override fun hideKeyboard() {
        router.showLoading()
    }

    fun navigateBack() = router.showLoading()

    /**
     * Maps a RepayLoanState onto the views. Progress, button, error state, payment title, payment
     * list, label and balance loading are set here; everything else goes through updateState.
     */
    override fun renderState(state: RepayLoanState) {
        val screen = state as RepayLoanState
        val binding = getViewBinding()
        // INVISIBLE rather than GONE keeps the progress bar's space in the layout, so neighbouring
        // views do not move when loading toggles.
        binding.progressBar.setVisibility(if (!screen.isLoading) View.INVISIBLE else View.VISIBLE)
        (binding.includedBinding.button as MaterialButton).setEnabled(screen.isButtonEnabled)
        binding.errorState.setVisibility(if (screen.showErrorState) View.VISIBLE else View.GONE)
        // Hidden only once payments have finished loading and the list is empty. While loading,
        // or when there are payments, it stays visible.
        binding.fourthText.setVisibility(
            if (!screen.isPaymentsLoading && screen.isScheduleEmpty) View.GONE else View.VISIBLE
        )
        // While payments load, this list is always visible (its skeleton). Afterwards it is hidden
        // if there is an error or there are no payments.
        binding.firstList.setVisibility(
            if (!screen.isPaymentsLoading && (screen.showErrorState || screen.isScheduleEmpty)) View.GONE else View.VISIBLE
        )
        // For example, a state amount and the DTO's currency are joined by
        // space_values_not_translatable, with the amount first formatted by formatDecimal.
        binding.includedBinding.label.text = getString(
            landedor.com.R.string.space_values_not_translatable,
            CommonUtils.formatDecimal(screen.amount, 0, 0, 3),
            getRepayLoanDTO().actualRepaymentAmount.currency
        )
        binding.accountInput.setLoading(screen.isAccountBalanceLoading)
        // RepayLoanSetup gets this fragment and the same binding for the remaining state-driven
        // updates.
        updateState(screen, RepayLoanSetup(this, binding))
    }

    /**
     * Removes the same layoutListener instance that onResume added, so the keyboard callback is
     * registered only while the fragment is resumed.
     */
    override fun onPause() {
        this.keyboardListener.activity.findViewById<View>(android.R.id.content).viewTreeObserver
            .removeOnGlobalLayoutListener(this.keyboardListener.layoutListener)
        super.onPause()
    }

    /**
     * This is normally the first read of keyboardListener, which creates it through
     * requireActivity; the activity's content view carries the global-layout callback.
     */
    override fun onResume() {
        this.keyboardListener.activity.findViewById<View>(android.R.id.content).viewTreeObserver
            .addOnGlobalLayoutListener(this.keyboardListener.layoutListener)
        super.onResume()
    }

    /**
     * Sets up the view once: static text from the argument DTO, the switch's initial state from
     * the store, click and change listeners, and both RecyclerViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewBinding().accountInput.currency = getRepayLoanDTO().actualRepaymentAmount.currency
        val screenState = store.getState()
        // Set before switchListener is attached further down, so this initial value never reaches
        // that listener.
        getViewBinding().secondSwitch.setChecked(screenState.isFullRepayment)
        val binding = getViewBinding()
        binding.toolbar.setNavigationOnClickListener(ClickRouter(this, 7))
        (binding.includedBinding.button as MaterialButton).setOnClickListener(DispatchClickListener(this, 5))
        // Retry: FragmentClickListener's kind 29 loads the payments again (its kind 7 is the
        // voucher redeem screen's).
        binding.errorState.setOnClickListener(FragmentClickListener(this, 29))
        binding.secondSwitch.setOnCheckedChangeListener(switchListener)
        (binding.includedBinding.subtitle as TextView).setText(getString(landedor.com.R.string.pay))
        // The repayment amount is split across the row: integer part through value_dot, then
        // decimal part and currency through space_values_not_translatable.
        val listItem = binding.listContainer
        listItem.currencyIcon.loadCurrencyIcon(
            getRepayLoanDTO().actualRepaymentAmount.currency
        )
        listItem.countText.setText(
            getString(
                landedor.com.R.string.value_dot,
                getRepayLoanDTO().actualRepaymentAmount.integer
            )
        )
        listItem.currencyDecimalText.setText(
            getString(
                landedor.com.R.string.space_values_not_translatable,
                getRepayLoanDTO().actualRepaymentAmount.decimal,
                getRepayLoanDTO().actualRepaymentAmount.currency
            )
        )
        listItem.nameText.setText(getRepayLoanDTO().repaymentName)
        // Hands amountWatcher to the input; each non-null text the input passes to it becomes an
        // AmountSelected action.
        binding.accountInput.postEditableAction(amountWatcher)
        // When the DTO carries a preset amount, PriceLabelUpdater applies it in a Runnable posted
        // to the input's message queue, so it runs after this setup rather than immediately.
        getRepayLoanDTO().amount?.let { it ->
            val amountNum = it.toDouble()
            binding.accountInput.post(PriceLabelUpdater(binding, amountNum))
        }
        val text = getString(
            landedor.com.R.string.next_payment_amount_before,
            getRepayLoanDTO().nextPayment, getRepayLoanDTO().nextPaymentDate
        )
        // The same nextPayment and nextPaymentDate values that fill the template are passed again
        // with the black color to highlightSpans.
        val spanned = ViewUtils.highlightSpans(
            getBlackColor(),
            text,
            getRepayLoanDTO().nextPayment,
            getRepayLoanDTO().nextPaymentDate
        )
        binding.thirdText.setText(spanned)
        // secondList gets paymentsAdapter, laid out by AddDividerConfigurator: horizontal linear
        // layout plus a divider item.
        RecyclerViewSetup.setup(
            binding.secondList,
            paymentsAdapter,
            AddDividerConfigurator(this)
        )
        // A null item animator turns off RecyclerView's add, remove, move and change animations,
        // so selection updates redraw in place.
        binding.secondList.setItemAnimator(null)
        // firstList gets percentAdapter with ListSpacingConfigurator's bitmap divider;
        // skeletonAdapter also wraps this list.
        RecyclerViewSetup.setup(
            binding.firstList,
            percentAdapter, ListSpacingConfigurator
        )
    }

    /**
     * Forwards to the injected viewModel, so inject() must have run before any dispatch or state
     * read.
     */
    override val store get() = viewModel.store

    /**
     * The first call resolves blackColor and therefore needs an attached context.
     */
    internal fun getBlackColor(): Int {
        return (blackColor as Number).toInt()
    }

    /**
     * Lets nested fragments that walk up their parents, as inject() does, find
     * ComponentDependencies in this fragment's injected map.
     */
    override val services: Map<Class<out Component>, Component>
        get() = componentMap

    companion object

    /**
     * Throws, through RepayLoanArgReader, if arg_repay_loan_dto is missing or of another class.
     */
    fun getRepayLoanDTO(): RepayLoanDTO {
        return repayLoanDTODelegate.evaluate(this) as RepayLoanDTO
    }

    /**
     * Uses viewBindingDelegate, which builds the binding with FragmentRepayLoanBinder; a required
     * view missing from the layout fails there.
     */
    fun getViewBinding(): FragmentRepayLoanBinding {
        return viewBindingDelegate.getBinding(this)
    }
}
