/*
 * Shows a loan's payment schedule in a list, taking the schedule and currency from the fragment
 * arguments. A lazily built adapter formats each payment with the currency, and onViewCreated
 * attaches that adapter to the list along with a divider decoration. Before use,
 * injectDependencies finds LoanScheduleDependencies from the nearest provider among the parent
 * fragments, the activity and the application. It then obtains a component through ServiceRegistry
 * and injects this fragment, which is what presenterRef relies on.
 */
package app.settings3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.ui.ArgumentDelegate
import app.ui.SectionBuilder
import app.ui.adapters.StringLogAction
import app.ui.adapters.loanScheduleDelegate
import ui.binding.ListAdapter
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.loans.databinding.FragmentLoanConfirmationPaymentScheduleBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import loan.calculator.LoanCalculatorView
import recycler.addItemDecoration
import recycler.setup
import landedor.com.R

class LoanScheduleFragment : BaseFragment(R.layout.fragment_loan_confirmation_payment_schedule) {

    lateinit var presenterRef: LoanCalculatorView
    private val viewBinding: FragmentLoanConfirmationPaymentScheduleBinding by FragmentViewBindingDelegate(
        this,
        FragmentLoanConfirmationPaymentScheduleBinding::bind,
    )

    private val schedule: List<LoanSchedulePaymentPresentation> by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_schedule")
        // A missing argument passes this check but then fails at the cast below, since null can't
        // become a non-null List; the list's elements are not checked here.
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property arg_schedule has different class type")
        }
        value as List<LoanSchedulePaymentPresentation>
    }

    private val currency: String by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_currency")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_currency has different class type")
        }
        value as String
    }

    /**
     * Lazy, so currency and schedule are read only when onViewCreated first attaches the adapter,
     * and the same adapter instance is reused whenever the view is recreated.
     */
    private val adapter by lazy {
        ListAdapter(
            loanScheduleDelegate(currency, StringLogAction),
        ).apply {
            submitList(schedule)
        }
    }

    override fun injectDependencies() {
        // The lambda is kept in scopeFactory and handed to the registry together with
        // componentKey.
        scopeFactory = {
            // Dependencies come from the nearest parent fragment, then the activity, then the application.
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // If no ancestor fragment is a ServiceProvider, parent ends as null and the lookup
                // falls through to the activity.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.components
                ?.getOrNull(LoanScheduleDependencies::class.java) as LoanScheduleDependencies?
                ?: (activity as? ServiceProvider)?.components
                    ?.getOrNull(LoanScheduleDependencies::class.java) as LoanScheduleDependencies?
                ?: (activity?.application as? ServiceProvider)?.components
                    ?.getOrNull(LoanScheduleDependencies::class.java) as LoanScheduleDependencies?
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            SettingsComponent(dependencies)
        }
        // The result is cast to LoanScheduleComponent, so whatever the registry holds under
        // componentKey() must implement it; this has to run before presenterRef is read.
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory)
        (component as LoanScheduleComponent).inject(this)
    }

    /**
     * The base hook is used to hide the loading state through presenterRef, which throws if
     * injection hasn't run yet because the property is lateinit.
     */
    override fun hideKeyboard() {
        presenterRef.hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar navigation behaves like the system Back button.
        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Runs for each new view, attaching the same adapter and adding a card-coloured divider
        // between payment rows.
        viewBinding.rvPayments.setup(adapter) {
            addItemDecoration(
                SectionBuilder.createDivider(
                    requireContext(),
                    24,
                    0,
                    R.color.card,
                )
            )
        }
    }

    companion object
}
