/*
 * Shows a confirmation screen for a deposit whose calculated terms arrive as a fragment argument.
 * On view creation it hands those terms to the store, then fills the summary rows, the agreement
 * text and the button listeners from the same object. The agreement checkbox gates the confirm
 * button, and confirming sends a message to the store. render only toggles the loading indicator,
 * while handleNews reacts to one-off results with a snackbar, or with a message and leaving the
 * flow. The store and router are lateinit, so injectDependencies must run before any view callback
 * uses them.
 */
package app.deposits.creation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.deposits.navigation.DepositsRouter
import di.ServiceProvider as ComponentDependenciesProvider
import di.ServiceRegistry as ComponentHolder
import recycler.findDependencies
import app.ui.ArgumentDelegate
import app.ui.parseNumber
import app.ui.formatPlain
import app.deposit.model2.DepositCalculationDataPresentation
import deposit.about.di.DepositAboutInjector as ConfirmDepositCreationComponent
import deposit.about.di.DepositAboutDependencies as ConfirmDepositCreationDependencies
import com.landedor.deposits.databinding.FragmentConfirmDepositCreationBinding
import com.landedor.entity.services.deposits.DepositType
import com.landedor.global.utils.FragmentViewBindingDelegate
import java.util.Locale
import landedor.com.R

class ConfirmDepositCreationFragment :
    ElmFragment<ConfirmDepositCreationFeature.State, ConfirmDepositCreationFeature.Message2, ConfirmDepositCreationFeature.Result>(
        R.layout.fragment_confirm_deposit_creation
    ) {

    companion object {
        const val ARG_DEPOSIT_CREATION_INFO: String = "arg_deposit_creation_info"
    }

    /**
     * Exposed again as viewModel; both names refer to the same instance.
     */
    override lateinit var store: ConfirmDepositCreationFeature

    lateinit var router: DepositsRouter

    private val viewBinding: FragmentConfirmDepositCreationBinding by FragmentViewBindingDelegate(
        this,
        FragmentConfirmDepositCreationBinding::bind
    )

    /**
     * Read from the arguments when first accessed. A value of another type throws
     * ClassCastException. A missing value fails the non-null cast and throws NullPointerException,
     * so the argument is required.
     */
    private val depositCalculationDataPresentation: DepositCalculationDataPresentation by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_DEPOSIT_CREATION_INFO)
        if (value != null && value !is DepositCalculationDataPresentation) {
            throw ClassCastException("Property $ARG_DEPOSIT_CREATION_INFO has different class type")
        }
        value as DepositCalculationDataPresentation
    }

    val viewModel: ConfirmDepositCreationFeature
        get() = store

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The store receives the calculation data before the view text is filled, so any later
        // confirm acts on these terms.
        viewModel.accept(ConfirmDepositCreationFeature.Message2.SetDepositCalculationData(depositCalculationDataPresentation))

        // space_values is given two values, here the amount and its currency.
        viewBinding.tvDepositSum.value = (
            getString(
                R.string.space_values,
                depositCalculationDataPresentation.amount,
                depositCalculationDataPresentation.currency
            )
        )
        // The rate row joins the localized deposit type label with the formatted percent value.
        viewBinding.tvPercentRate.value = (
            getString(
                R.string.space_values,
                getString(
                    when (depositCalculationDataPresentation.type) {
                        // The when is used as an expression, so every DepositType needs a branch;
                        // adding a type without one does not compile.
                        DepositType.FIX -> R.string.deposit_fix_type
                        DepositType.FLEX -> R.string.deposit_flex_type
                    }
                ),
                getString(
                    R.string.value_percent,
                    depositCalculationDataPresentation.percentRate.parseNumber().formatPlain()
                ),
            )
        )
        // The period is passed both as the plural quantity and as the format argument, so for
        // example 1 and 12 months can pick different plural forms.
        viewBinding.tvDepositDeadlineTitle.value = (
            resources.getQuantityString(
                R.plurals.deposit_month_word,
                depositCalculationDataPresentation.period,
                depositCalculationDataPresentation.period
            )
        )
        viewBinding.tvDepositTotalBonus.value = (
            getString(
                R.string.space_values,
                depositCalculationDataPresentation.bonus,
                depositCalculationDataPresentation.currency
            )
        )
        viewBinding.tvDepositTotalPayment.value = (
            getString(
                R.string.space_values,
                depositCalculationDataPresentation.overall,
                depositCalculationDataPresentation.currency
            )
        )

        viewBinding.tvAcceptWithDepositConditions.apply {
            // The agreement string is built with a document link inserted and parsed as HTML.
            text = HtmlCompat.fromHtml(
                getString(
                    R.string.deposit_agreement_condition_message,
                    if (Locale.getDefault().language == "ru") {
                        "https://company.example/files/deposit-service-policy.pdf"
                    } else {
                        "https://company.example/files/deposit-service-policy.pdf"
                    }
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Without LinkMovementMethod the link inside the parsed HTML would not respond to
            // taps.
            movementMethod = LinkMovementMethod()
        }

        viewBinding.apply {
            toolbar.setNavigationOnClickListener { router.back() }
            btnCancel.setOnClickListener { router.back() }
            // Confirm is enabled only while the agreement checkbox is checked and is disabled
            // again when it is unchecked.
            cbAcceptWithDepositConditions.setOnCheckedChangeListener { _, isChecked -> btnConfirm.isEnabled = isChecked }
            btnConfirm.setOnClickListener {
                // Confirming sends RetryMessage to the store; the outcome returns through
                // handleNews.
                viewModel.accept(ConfirmDepositCreationFeature.Message2.RetryMessage)
            }
        }
    }

    override fun render(state: ConfirmDepositCreationFeature.State) {
        // Loading visibility is the only view state driven by the store.
        viewBinding.loadingDepositCreation.isVisible = state.isLoading
    }

    override fun injectDependencies() {
        // The factory is stored in scopeFactory and passed to ComponentHolder.getOrCreate with
        // scopeName below.
        scopeFactory = {
            // Dependencies come from the nearest providing parent fragment, else the activity, else the application
            var parent = parentFragment
            while (parent != null && parent !is ComponentDependenciesProvider) {
                // Walks up the fragment hierarchy until it finds a parent that implements the
                // provider interface or runs out of parents.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ComponentDependenciesProvider)?.dependencies
                ?.let { findDependencies(it, ConfirmDepositCreationDependencies::class.java) }
                ?: (activity as? ComponentDependenciesProvider)?.dependencies
                    ?.let { findDependencies(it, ConfirmDepositCreationDependencies::class.java) }
                ?: (activity?.application as? ComponentDependenciesProvider)?.dependencies
                    ?.let { findDependencies(it, ConfirmDepositCreationDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ComponentDependenciesProvider::class.java.simpleName} for ${this@ConfirmDepositCreationFragment}"
                )
            ConfirmDepositCreationComponentImpl(dependencies as ConfirmDepositCreationDependencies)
        }
        (ComponentHolder.getOrCreate(scopeName, scopeFactory) as ConfirmDepositCreationComponent).bindRouter(this)
    }

    /**
     * The superclass handling runs first, then the router navigates back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        router.back()
    }

    override fun handleNews(result: ConfirmDepositCreationFeature.Result) {
        when (result) {
            is ConfirmDepositCreationFeature.Result.Failure -> {
                // A failure shows its message in a snackbar and leaves the user on this screen.
                showSnackbar(result.message)
            }
            is ConfirmDepositCreationFeature.Result.SuccessCreation -> {
                // On success the user sees a message and the router then ends the creation flow.
                showMessage()
                router.finishCreation()
            }
        }
    }
}
