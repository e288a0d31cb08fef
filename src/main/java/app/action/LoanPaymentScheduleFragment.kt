/*
 * Shows a loan's payment schedule as a list driven by the injected feature. onViewCreated wires
 * the list, the toolbar's back button and the error view's refresh, and renderState maps each
 * State onto the loading indicator, the error view and the adapter. store returns feature, a
 * lateinit field set only by injectTab in injectDependencies, so reading it before injection
 * throws. The currency argument and a CurrencySelectedHandler for row taps feed the adapter's
 * delegate, and news strings become snackbars.
 */
package app.action

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.ui.MemoizedFunction
import app.ui.adapters.loanScheduleDelegate
import ui.binding.ListAdapter
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.loan_detail.databinding.FragmentLoanPaymentScheduleBinding
import app.tabs.LoanPaymentScheduleComponent
import app.tabs.LoanPaymentScheduleComponentImpl
import app.tabs.LoanPaymentScheduleDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import loan.detail.view.LoanDetailView
import recycler.setup
import landedor.com.R

internal class LoanPaymentScheduleFragment :
    ElmFragment<LoanPaymentScheduleFeature.State, LoanPaymentScheduleFeature.Action, String>(R.layout.fragment_loan_payment_schedule) {

    @Inject
    lateinit var feature: LoanPaymentScheduleFeature

    @Inject
    lateinit var presenter: LoanDetailView

    private val currency by MemoizedFunction(CurrencyArgumentReader)
    private val viewBinding by FragmentViewBindingDelegate(this, ViewBinder)

    override val store: LoanPaymentScheduleFeature get() = feature

    /**
     * Built on first use, in onViewCreated, so currency is read from arguments only once the
     * fragment is attached.
     */
    private val paymentsAdapter: ListAdapter by lazy {
        ListAdapter(
            loanScheduleDelegate(currency, CurrencySelectedHandler(this))
        )
    }

    override fun injectDependencies() {
        // The lambda finds LoanPaymentScheduleDependencies and builds the component from them,
        // under componentKey().
        val component = ServiceRegistry.getOrCreate(componentKey()) {
            // Dependencies come from the nearest parent fragment, then the activity, then the application
            var parent = parentFragment
            // Walks up the parent chain and stops at the first ServiceProvider, or at null when no
            // ancestor fragment is one.
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            // Each level is tried only when the one before gives null, and if none has the
            // dependencies the lookup throws instead of building a component.
            val dependencies = (parent as? ServiceProvider)?.services?.getOrNull(LoanPaymentScheduleDependencies::class.java)
                ?: (activity as? ServiceProvider)?.services?.getOrNull(LoanPaymentScheduleDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(LoanPaymentScheduleDependencies::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            LoanPaymentScheduleComponentImpl(dependencies)
        }
        (component as LoanPaymentScheduleComponent).injectTab(this)
    }

    override fun renderState(state: LoanPaymentScheduleFeature.State) {
        // The indicator's visibility is set on a later pass of the message loop, while the error
        // view and the list update at once.
        viewBinding.loading.post {
            viewBinding.loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        }
        viewBinding.stateError.visibility = if (state.isError) View.VISIBLE else View.GONE
        // The list is replaced on every render, so an error state with no payments shows an empty
        // list.
        paymentsAdapter.submitList(state.payments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvPayments.setup(paymentsAdapter, DividerDecorator(this))
        viewBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // A refresh sends ShowLoadingAction, which clears the error and loads again.
        viewBinding.stateError.setOnRefreshListener(RefreshHandler(this))
    }

    override fun hideKeyboard() {
        presenter.showLoading()
    }

    override fun handleNews(news: String) {
        showSnackbar(news)
    }

    /**
     * Reads the currency string passed to loanScheduleDelegate.
     */
    internal object CurrencyArgumentReader : (Fragment) -> String {
        override fun invoke(fragment: Fragment): String {
            val value = fragment.arguments?.get(ARGUMENT_CURRENCY)
            // A value of another type fails here with a named message; a missing value passes this
            // check but then fails the cast to non-null String below, so the fragment needs a
            // String under ARGUMENT_CURRENCY.
            if (value != null && value !is String) {
                throw ClassCastException("Property $ARGUMENT_CURRENCY has different class type")
            }
            return value as String
        }
    }

    internal object ViewBinder : (View) -> FragmentLoanPaymentScheduleBinding {
        override fun invoke(view: View): FragmentLoanPaymentScheduleBinding = FragmentLoanPaymentScheduleBinding.bind(view)
    }

    companion object {
        private const val ARGUMENT_CURRENCY = "arg_currency"
    }

}
