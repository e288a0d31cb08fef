/*
 * Shows the loans for one status in a RecyclerView driven by LoansListPageFeature. Injection
 * builds or reuses a LoansListComponent under componentKey(), from the status argument and a
 * RatesComponent found up the ownership chain, and that component fills presenter and feature.
 * Each rendered state is submitted to a lazily built ListAdapter with loan, percent and
 * empty-state delegates. injectDependencies must run before store or the adapter are touched,
 * because both read lateinit fields.
 */
package loans.list.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.ui.MemoizedFunction
import app.deposits.common.emptyStateDelegate
import app.elm.ElmFeature
import app.rates.contract.LoansListComponent
import app.rates.contract.LoansListPageComponent
import app.rates.contract.RatesComponent
import app.ui.adapters.PairForwarderC as CurrencyEquality
import app.ui.adapters.LoanIdComparator as LoanIdEquals
import app.ui.adapters.LoanBinder as LoanItemBinder
import app.ui.adapters.LoanTypeChangeFunction as LoanLtvPayloadDiff
import app.ui.adapters.IsLoanPresentation as LoanPresentationMatcher
import app.ui.adapters.LoanItemBinder2 as LoanViewHolderFactory
import app.ui.adapters.ParentLayoutInflater as ViewInflater
import app.ui.adapters.PercentDelegates.createSpacedBinding
import com.landedor.entity.services.loans.LoanStatusPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.loans.databinding.FragmentLoansListPageBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import loan.calculator.LoanCalculatorView
import loans.list.page.LoansListPageFeature.LoansListMessage
import loans.list.page.LoansListPageFeature.State
import recycler.addBitmapDivider
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

internal class LoansListPageFragment :
    ElmFragment<State, LoansListMessage, Unit>(
        layoutId = R.layout.fragment_loans_list_page,
    ) {

    /**
     * Reads arg_loans_status from the arguments and fails fast with ClassCastException if the
     * value has another type. A missing argument also throws, since null cannot be cast to the
     * non-null type.
     */
    private val loansState: LoanStatusPresentation by MemoizedFunction<Fragment, LoanStatusPresentation>(
        { fragment ->
            val value = fragment.arguments?.get("arg_loans_status")
            if (value != null && value !is LoanStatusPresentation) {
                throw ClassCastException("Property arg_loans_status has different class type")
            }
            value as LoanStatusPresentation
        }
    )
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentLoansListPageBinding::bind)

    lateinit var presenter: LoanCalculatorView
    lateinit var feature: LoansListPageFeature

    override val store: ElmFeature<State, Unit, LoansListMessage, Unit>
        get() = feature

    override fun injectDependencies() {
        // Kept inside a lambda, so that loansState and the RatesComponent lookup run only when the
        // factory is invoked.
        scopeFactory = {
            val statusPresentation = loansState
            LoansListComponent(findRatesComponent(), statusPresentation)
        }
        // The cast assumes the registry returns a LoansListPageComponent; any other type throws
        // ClassCastException here.
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory)
        (component as LoansListPageComponent).inject(this)
    }

    // Looks up the dependency in parent fragments first, then the activity, then the application.
    private fun findRatesComponent(): RatesComponent {
        // Walks parentFragment, its parent and so on up the chain, keeping only the nearest
        // ancestor that is a ServiceProvider. If that provider lacks a RatesComponent, the lookup
        // moves to the activity rather than to higher fragments.
        val parent = generateSequence(parentFragment, Fragment::getParentFragment)
            .firstOrNull { it is ServiceProvider }

        val componentFromParent = (parent as? ServiceProvider)?.services?.getOrNull<RatesComponent>()
        if (componentFromParent != null) {
            return componentFromParent
        }

        val currentActivity = activity
        val componentFromActivity = (currentActivity as? ServiceProvider)?.services?.getOrNull<RatesComponent>()
        if (componentFromActivity != null) {
            return componentFromActivity
        }

        val componentFromApp = (currentActivity?.application as? ServiceProvider)?.services?.getOrNull<RatesComponent>()
        if (componentFromApp != null) {
            return componentFromApp
        }

        // Reached when no level holds a RatesComponent, including when the fragment is detached
        // and activity is null.
        error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
    }

    override fun render(state: State) {
        val data = state.loans
        // Each state replaces the adapter's whole list. Reading adapterLazy here builds the
        // adapter on first render if onViewCreated has not built it already.
        adapterLazy.submitList(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        binding.recyclerView.setup(adapterLazy) {
            // The divider size is the margin_16 dimension truncated to whole pixels by toInt.
            addBitmapDivider(
                resources.getDimension(R.dimen.margin_16).toInt(),
                1,
            )
        }
    }

    /**
     * News is Unit, so nothing is handled.
     */
    override fun handleNews(news: Unit) = Unit

    /**
     * Must first be read after injection. LoanItemBinder gets a bound reference, which reads
     * presenter at once and throws UninitializedPropertyAccessException if presenter is unset. The
     * percent delegate's lambda reads presenter only when it is called.
     */
    private val adapterLazy by lazy {
        val loanDelegate = BindingDelegate(
            LoanViewHolderFactory,
            LoanPresentationMatcher(),
            LoanIdEquals,
            CurrencyEquality,
            LoanLtvPayloadDiff,
            LoanItemBinder(
                presenter::showTermError,
            ),
            ViewInflater,
        )

        // toInt truncates the pixel size toward zero, for example 8.75 becomes 8.
        val margin = resources.getDimension(R.dimen.margin_8).toInt()
        val percentDelegate = createSpacedBinding(
            { presenter.showContent() },
            margin
        )

        val emptyStateDelegate = emptyStateDelegate(
            R.color.lightGray,
            R.string.loans_empty_state_message,
            0,
            0
        )

        // Combines the delegates so that the mixed List<Any> held in State can be shown by one
        // adapter.
        ListAdapter(loanDelegate, percentDelegate, emptyStateDelegate)
    }

    companion object
}
