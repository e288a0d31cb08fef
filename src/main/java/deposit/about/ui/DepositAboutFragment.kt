/*
 * Shows one deposit's details, read from the fragment's "arg_deposit_detail" argument, as
 * read-only fields once the view is created. Before that, injectDependencies finds a
 * DepositCalculationHost up the fragment, activity and application chain. It gets a
 * DepositCalculationComponent from ServiceRegistry under scopeName, building one from that host
 * through the factory. It then passes the fragment to showDepositCalculation.
 */
package deposit.about.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.ui.ArgumentDelegate as FragmentPropertyDelegate
import app.ui.formatPlain
import app.ui.parseNumber
import app.deposits.ui.DepositCalculationComponent
import app.deposits.ui.DepositCalculationComponentImpl
import app.deposits.ui.DepositCalculationHost
import app.deposit.model3.DepositDetailPresentation
import com.landedor.deposit_detail.databinding.FragmentDepositAboutBinding
import com.landedor.global.utils.FragmentViewBindingDelegate
import deposits.creation.listener.CreateDepositCallbacks
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import landedor.com.R

class DepositAboutFragment : BaseFragment(R.layout.fragment_deposit_about) {

    /**
     * Must be assigned before the toolbar's navigation click or hideKeyboard runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CreateDepositCallbacks

    private val depositDetailDelegate: DepositDetailPresentation by FragmentPropertyDelegate { fragment: Fragment ->
        val argument = fragment.arguments?.get("arg_deposit_detail")
        // A value of the wrong type fails here with a clear message. A missing argument passes
        // this check and then fails at the cast below, because null cannot be cast to the non-null
        // type.
        if (argument != null && argument !is DepositDetailPresentation) {
            throw ClassCastException("Property arg_deposit_detail has different class type")
        }
        argument as DepositDetailPresentation
    }

    private val viewBindingDelegate by FragmentViewBindingDelegate(this, FragmentDepositAboutBinding::bind)

    override fun injectDependencies() {

        fun getCompnent(): DepositCalculationComponent {
            val scopeFactory = {
                // Dependencies come from the nearest parent fragment, then the activity, then the application
                var parent = parentFragment
                while (parent != null && parent !is ServiceProvider) {
                    parent = parent.parentFragment
                }
                val calculationHost = ((parent as? ServiceProvider)?.components?.let { getOrNull(it, DepositCalculationHost::class.java) }
                    ?: (activity as? ServiceProvider)?.components?.let { getOrNull(it, DepositCalculationHost::class.java) }
                    ?: (activity?.application as? ServiceProvider)?.components?.let { getOrNull(it, DepositCalculationHost::class.java) }
                    ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")) as DepositCalculationHost
                DepositCalculationComponentImpl(calculationHost)
            }
            // The registry entry under scopeName must be a DepositCalculationComponent, or this
            // cast throws ClassCastException.
            return ServiceRegistry.getOrCreate(scopeName, scopeFactory) as DepositCalculationComponent
        }

        // Hands this fragment to the component. Nothing in this class sets presenter, so that
        // assignment has to come from outside the fragment.
        getCompnent().showDepositCalculation(this)
    }

    /**
     * Forwards to presenter.onStart, the same call the toolbar's navigation click makes.
     */
    override fun hideKeyboard() {
        presenter.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBindingDelegate) {
            toolbar.setNavigationOnClickListener {
                presenter.onStart()
            }

            // Amount and currency fill the two arguments of space_values. The bonus and actual
            // rows below use the same string.
            tvDepositSum.value = getString(R.string.space_values, depositDetailDelegate.amount, depositDetailDelegate.currency)

            // Both rows are hidden when the date is empty or only whitespace, and shown for any
            // other text.
            borderNearestIncoming.visibility = if (!depositDetailDelegate.prettyNextIncomingDate.isBlank()) View.VISIBLE else View.GONE
            tvDepositDateOfNearestIncoming.visibility = if (!depositDetailDelegate.prettyNextIncomingDate.isBlank()) View.VISIBLE else View.GONE
            tvDepositDateOfNearestIncoming.value = depositDetailDelegate.prettyNextIncomingDate

            // formatPlain keeps the fraction, so a rate parsing to 7.9 displays as 7.9 and 8.0 as 8.
            tvPercentRate.value = getString(R.string.value_percent, depositDetailDelegate.rate.parseNumber().formatPlain())
            // Period is passed twice: once as the quantity that picks the plural form, once as the
            // number formatted into it. The two therefore always match, for example 1 month
            // against 12 months.
            tvDepositPeriod.value = resources.getQuantityString(R.plurals.deposit_month_word, depositDetailDelegate.period, depositDetailDelegate.period)

            tvDepositTotalBonus.value = getString(R.string.space_values, depositDetailDelegate.bonus, depositDetailDelegate.currency)
            tvDepositTotalPayment.value = getString(R.string.space_values, depositDetailDelegate.actual, depositDetailDelegate.currency)

            // The dates arrive already formatted as prettyCreationDate and prettyDeadline and are
            // shown unchanged.
            tvDepositCreated.value = depositDetailDelegate.prettyCreationDate
            tvDepositDeadline.value = depositDetailDelegate.prettyDeadline
        }
    }
}
