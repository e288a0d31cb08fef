/*
 * A screen where the user enters an amount of collateral, built on ElmFragment with the injected
 * presenter as its store. Edits to the amount field go through AmountChangedHandler as
 * AmountChanged actions. New states come back through renderState, which sets the loading and
 * button flags itself and hands the amount, balance and LTV fields to
 * AddCollateralAmountStateBinder. One-shot events from the store show messages, colour the balance
 * in red, or close the screen. inject must run before the store is used, because presenter and
 * navigator are lateinit and are filled only by the component.
 */
package app.loan.collateral

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.landedor.entity.services.loans.LtvGroup
import com.landedor.global.utils.FragmentViewBindingDelegate
import openproduct.di.FragmentInjector as AddCollateralAmountComponent
import openproduct.di.AddCollateralAmountPresenter
import openproduct.di.OpenProductDependencies
import com.landedor.loan_detail.databinding.FragmentAddCollateralAmountBinding
import app.base.ElmFragment
import app.injection.loan.ClickRouter
import loan.detail.view.LoanDetailView
import app.screen.DispatchClickListener
import app.ui.FragmentArgumentDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import landedor.com.R

class AddCollateralAmountFragment : ElmFragment<AddCollateralAmountContract.State, AddCollateralAmountContract.Msg, AddCollateralAmountContract.Event>(
    R.layout.fragment_add_collateral_amount
) {

    @Inject
    lateinit var presenter: AddCollateralAmountContract

    @Inject
    lateinit var navigator: LoanDetailView

    /**
     * Read from the "arg_currency" argument. A value of another type throws ClassCastException,
     * and a missing value also fails at the non-null cast.
     */
    val currency: String by FragmentArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_currency")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_currency has different class type")
        }
        value as String
    }

    /**
     * Same check for "arg_ltv_group"; only its actual LTV is used on this screen, as the presenter
     * input and as the starting position of the pointer.
     */
    val ltvGroup: LtvGroup by FragmentArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_ltv_group")
        if (value != null && value !is LtvGroup) {
            throw ClassCastException("Property arg_ltv_group has different class type")
        }
        value as LtvGroup
    }

    val binding by FragmentViewBindingDelegate(this, FragmentAddCollateralAmountBinding::bind)

    /**
     * The colours resolve on first use through requireContext, so they can only be read while the
     * fragment is attached; lightGrayColor is public because AmountChangedHandler uses it to clear
     * the error highlight.
     */
    private val errorColor by lazy { ContextCompat.getColor(requireContext(), R.color.colorError) }
    val lightGrayColor by lazy { ContextCompat.getColor(requireContext(), R.color.lightGray) }

    override fun inject() {
        // The factory looks for OpenProductDependencies first in the nearest ancestor fragment
        // that is a ServiceProvider, then in the activity, then in the application. If none of
        // them provides it, the factory throws IllegalStateException. The presenter is built from
        // those dependencies, the currency and the actual LTV.
        scopeFactory = {
            val ltvGroup = this.ltvGroup.actual
            val currency = this.currency
            val fragment: Fragment = this
            // Walk up the parent fragments until one provides component dependencies
            var parent = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.getOrNull(OpenProductDependencies::class.java)
                ?: (fragment.activity as? ServiceProvider)?.services?.getOrNull(OpenProductDependencies::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.services
                    ?.getOrNull(OpenProductDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            AddCollateralAmountPresenter(dependencies as OpenProductDependencies, currency, ltvGroup)
        }
        // The factory is passed to the registry with this fragment's componentKey, and the result
        // is cast to the injector, which fills presenter and navigator.
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory)
        (component as AddCollateralAmountComponent).inject(this)
    }

    /**
     * The store is the same object as presenter, so reading it before inject throws
     * UninitializedPropertyAccessException.
     */
    override val store: AddCollateralAmountContract
        get() = presenter

    override fun hideKeyboard() {
        navigator.showLoading()
    }

    /**
     * isInvisible keeps the balance spinner's space in the layout when it is hidden, while the
     * main loading view is removed entirely.
     */
    override fun renderState(state: AddCollateralAmountContract.State) {
        binding.pbAccountBalanceLoading.isInvisible = !state.isBalanceLoading
        binding.loading.isVisible = state.isLoading
        binding.llContinueBlock.button.isEnabled = state.isContinueEnabled
        updateState(state, AddCollateralAmountStateBinder(this))
    }

    override fun handleEvent(event: AddCollateralAmountContract.Event) {
        when (event) {
            is AddCollateralAmountContract.Event.ShowMessage -> showSnackbar(event.message, null)
            // The red colour stays until the next edit, when AmountChangedHandler sets it back to
            // light gray.
            AddCollateralAmountContract.Event.HighlightError -> binding.tvAvailableOnAccount.setTextColor(errorColor)
            // On success a toast is shown before the dialog is dismissed, while the fragment can
            // still get its context.
            AddCollateralAmountContract.Event.Success -> {
                showToast(getString(R.string.success))
                navigator.dismissDialog()
                hideKeyboard()
            }
            AddCollateralAmountContract.Event.Close -> hideKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Posting waits until the indicator is laid out; the pointer starts at the group's
            // actual LTV with the false flag, the same one LtvCalculationRenderer uses when there
            // is no calculation.
            ltvIndicator.post {
                ltvIndicator.animatePointer(false, ltvGroup.actual)
            }
            etAmount.currency = currency
            llContinueBlock.subtitle.text = getString(R.string.amount)
            // Each change to the amount text is passed to AmountChangedHandler.
            etAmount.postEditableAction(AmountChangedHandler(this@AddCollateralAmountFragment))
            llContinueBlock.button.setOnClickListener(ClickRouter(this@AddCollateralAmountFragment, 4))
            toolbar.setNavigationOnClickListener(DispatchClickListener(this@AddCollateralAmountFragment, 2))
        }
    }

    companion object

}
