/*
 * Shows the loan-creation screen from a CreateLoanFeature store and turns user actions into store
 * intents. inject() finds CreateLoanDependencies up the fragment, activity and application chain,
 * builds a component through ServiceRegistry.getOrCreate under scopeName, and passes this fragment
 * to its handleEvent. render maps each State to button enablement, spinners, error blocks and
 * field selectability, then hands the rest to updateState with a BindingsConfigurator. renderNews
 * handles one-off news, and the click handlers read the current state through store.getState() to
 * open pickers, info dialogs and the calculation and schedule screens. The helper classes keep a
 * reference to this fragment and send their intents through its store.
 */
package app.loan.tabs

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import com.google.android.material.button.MaterialButton
import com.landedor.entity.LoanTextItemPresentation
import com.landedor.entity.account.Currency
import com.landedor.global.utils.FragmentViewBindingDelegate
import app.jets.feature.JetsFeatureActions as CreateLoanComponent
import app.jets.feature.ServiceInjectorImpl as CreateLoanComponentImpl
import app.jets.feature.JetsFeatureDeps as CreateLoanDependencies
import com.landedor.loans.databinding.FragmentCreateLoanBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import loan.calculator.LoanCalculatorView
import landedor.com.R

internal class CreateLoanFragment : ElmFragment<CreateLoanFeature.State, CreateLoanFeature.Intent, CreateLoanFeature.News>(R.layout.fragment_create_loan) {
    /**
     * Every intent from this fragment and from its helper classes goes to this store, and click
     * handlers read its state synchronously through getState().
     */
    @Inject
    override lateinit var store: CreateLoanFeature

    @Inject
    lateinit var navigator: LoanCalculatorView

    /**
     * Lazy because requireContext throws when the fragment is not attached; the lookup is deferred
     * to first use, which must happen while attached.
     */
    private val errorColor by lazy { ContextCompat.getColor(requireContext(), R.color.colorError) }
    private val lightGrayColor by lazy { ContextCompat.getColor(requireContext(), R.color.lightGray) }
    val viewBinding by FragmentViewBindingDelegate(this, FragmentCreateLoanBinding::bind)
    val binding: FragmentCreateLoanBinding get() = viewBinding

    /**
     * Created once per fragment; each listener forwards only the selected tab's position.
     */
    val ltvTabListener by lazy { LtvTabListener(this) }
    val periodTabListener by lazy { PeriodTabListener(this) }
    /**
     * A null Editable becomes an empty string, so the intent always carries non-null text.
     */
    private val loanAmountWatcher =
        { s: Editable? -> store.accept(CreateLoanFeature.Intent.ValidateAmount(s?.toString() ?: "")) }
    private val collateralWatcher =
        { s: Editable? -> store.accept(CreateLoanFeature.Intent.SetCollateralAmount(s?.toString() ?: "")) }

    /**
     * The factory is only a lambda handed to ServiceRegistry.getOrCreate with scopeName; the
     * result is cast with as, so a registry entry of another type throws ClassCastException.
     */
    override fun inject() {
        // Dependencies are looked up in the parent fragments, then the activity, then the application.
        scopeFactory = {
            val fragment: Fragment = this@CreateLoanFragment
            var parent: Fragment? = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Only the nearest ServiceProvider ancestor is consulted; if its services lack the
                // dependencies, the search goes straight to the activity and skips any higher
                // fragments.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.getOrNull(CreateLoanDependencies::class.java)
                ?: (fragment.activity as? ServiceProvider)?.services?.getOrNull(CreateLoanDependencies::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.services
                    ?.getOrNull(CreateLoanDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            CreateLoanComponentImpl(dependencies as CreateLoanDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as CreateLoanComponent).handleEvent(this)
    }

    /**
     * Loan creation stays disabled while the collateral balance is short or any creation or
     * calculation request is running.
     * It also stays disabled while the amount typed is outside the limits.
     */
    override fun render(state: CreateLoanFeature.State) = with(viewBinding) {
        (layout_repayment_block.btn_loan as MaterialButton).isEnabled = (state.isCollateralBalanceNotEnough.not()
                && state.isMaxAmountError.not() && state.isMinAmountError.not()
                && state.isCreationLoading.not() && state.isCalculationLoading.not())
        loading_creation.isVisible = state.isCreationLoading
        // isInvisible keeps the bar's layout space; it is hidden only when neither the balance nor
        // the calculation is loading, so a loaded balance with a running calculation still shows
        // it.
        pb_account_balance_loading.isInvisible =
            state.isCollateralBalanceLoading.not() && state.isCalculationLoading.not()

        // Both amount fields get the same flag, which is false while either the calculation or the
        // collateral balance is loading.
        et_collateral_amount.setSelectable(
            state.isCalculationLoading.not() && state.isCollateralBalanceLoading.not())
        et_loan_amount.setSelectable(
            state.isCalculationLoading.not() && state.isCollateralBalanceLoading.not())

        loading_limits.isVisible = state.isLimitsLoading
        loading_calculation.isVisible = state.isCalculationLoading
        state_error_calculation.isVisible = state.isCalculationError
        state_error_limits.isVisible = state.isLimitsError
        // Hidden only when there is no calculation, no calculation error and no calculation in
        // progress.
        cv_percent_block.isVisible =
            state.isCalculationError || state.isCalculationLoading || state.loanCalculation != null

        // this@with is the binding, so the configurator sees the same state and views that the
        // flags above were applied to.
        updateState(state, BindingsConfigurator(this@CreateLoanFragment, state, this@with))
    }

    override fun renderNews(news: CreateLoanFeature.News) {
        when (news) {
            is CreateLoanFeature.News.SuccessCreation -> {
                // Success shows a message and then calls navigator.hideLoading; failure only shows
                // the snackbar.
                showMessage(R.string.success)
                navigator.hideLoading()
            }
            is CreateLoanFeature.News.Failure -> showSnackbar(news.message, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Closing hides the story view locally with no intent, while a tap on it sends
            // OpenStory.
            story.setOnCloseListener { story.isVisible = false }
            story.setOnClickListener { store.accept(CreateLoanFeature.Intent.OpenStory) }
            toolbar.setNavigationOnClickListener { navigator.hideLoading() }
            // Each title explains itself with the loaded loan texts; before they load a tap does nothing.
            tv_loan_title.setOnClickListener { store.getState().texts?.loan?.let { showInfoItem(it) } }
            tv_collateral_title.setOnClickListener { store.getState().texts?.collateral?.let { showInfoItem(it) } }
            tv_ltv_title.setOnClickListener { store.getState().texts?.ltv?.let { showInfoItem(it) } }
            tv_loan_period_title.setOnClickListener { store.getState().texts?.time?.let { showInfoItem(it) } }
            tv_total_title.setOnClickListener { store.getState().texts?.total?.let { showInfoItem(it) } }
            // The loan currency picker lists the offered loans; the collateral picker the collateral
            // usable for the selected loan currency.
            et_loan_amount.setOnClickListener {
                // Null settings become an empty list through orEmpty, and then no picker opens.
                val loans = store.getState().settings?.loan.orEmpty().map { Currency(it.currency, it.name) }
                if (loans.isNotEmpty()) {
                    navigator.showCurrencyPicker(childFragmentManager, loans, LoanAmountInputHandler(this@CreateLoanFragment))
                }
            }
            et_collateral_amount.setOnClickListener {
                val state = store.getState()
                // Unlike the loan picker, no emptiness check is made here: if no collateral lists
                // the selected loan currency, the picker opens with an empty list; only null
                // settings or collateral skip it.
                state.settings?.collateral?.filter { state.selectedLoanCurrency in it.loans }
                    ?.map { Currency(it.currency, it.name) }
                    ?.let { navigator.showCurrencyPicker(childFragmentManager, it, TextInputDispatcher(this@CreateLoanFragment)) }
            }
            state_error_calculation.setOnClickListener { store.accept(CreateLoanFeature.Intent.LoadCalculation) }
            state_error_limits.setOnClickListener { store.accept(CreateLoanFeature.Intent.LoadLimits) }
            // The confirm screen shows the calculation; its Confirm answers under the result key,
            // and only then is the loan created, once this screen is back on top to show the news.
            (layout_repayment_block.btn_loan as MaterialButton).setOnClickListener {
                // Nothing happens until a calculation is loaded.
                val state = store.getState()
                state.loanCalculation?.let {
                    // The schedule callback is registered before the calculation screen is shown;
                    // launchWhenStarted suspends the CreateLoan intent while the lifecycle is
                    // below STARTED.
                    navigator.showSchedule { lifecycleScope.launchWhenStarted { store.accept(CreateLoanFeature.Intent.CreateLoan) } }
                    navigator.showCalculation(state.lang, it)
                }
            }
        }
        viewBinding.et_loan_amount.postEditableAction(loanAmountWatcher)
        viewBinding.et_collateral_amount.postEditableAction(collateralWatcher)
        (viewBinding.layout_repayment_block.tv_title as TextView).text = getString(R.string.you_receive)
    }

    fun showInfoItem(presentation: LoanTextItemPresentation) {
        // The title comes from a string resource and the text is used as given; the dialog's
        // callback calls navigator.showEmptyState.
        navigator.showDialog(getString(presentation.titleRes), presentation.text) { navigator.showEmptyState() }
    }

    override fun hideKeyboard() = navigator.hideLoading()

    /**
     * These expose the private lazy colors to code outside the class; the first call for each
     * needs an attached fragment because of requireContext.
     */
    companion object {
        fun resolveErrorColor(fragment: CreateLoanFragment) = fragment.errorColor
        fun resolveLightGrayColor(fragment: CreateLoanFragment) = fragment.lightGrayColor
    }
}
