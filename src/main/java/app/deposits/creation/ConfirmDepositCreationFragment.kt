package app.deposits.creation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.base.showError
import app.base.showSuccess
import app.deposits.navigation.DepositsRouter
import app.di.ComponentDependenciesProvider
import app.di.ComponentHolder
import app.di.findDependencies
import app.util.ArgumentDelegate
import app.util.parseNumber
import app.ui.formatPlain
import com.landedor.deposits.creation.entity.DepositCalculationDataPresentation
import com.landedor.deposits.creation.ui.confirm.di.ConfirmDepositCreationComponent
import com.landedor.deposits.creation.ui.confirm.di.ConfirmDepositCreationComponentImpl
import com.landedor.deposits.creation.ui.confirm.di.ConfirmDepositCreationDependencies
import com.landedor.deposits.databinding.FragmentConfirmDepositCreationBinding
import com.landedor.entity.services.deposits.DepositType
import com.landedor.global.utils.FragmentViewBindingDelegate
import java.util.Locale
import landedor.com.R

class ConfirmDepositCreationFragment :
    ElmFragment<ConfirmDepositCreationFeature.Result, ConfirmDepositCreationFeature.State>(
        R.layout.fragment_confirm_deposit_creation
    ) {

    companion object {
        const val ARG_DEPOSIT_CREATION_INFO: String = "arg_deposit_creation_info"
    }

    lateinit var store: ConfirmDepositCreationFeature

    lateinit var router: DepositsRouter

    private val viewBinding: FragmentConfirmDepositCreationBinding by FragmentViewBindingDelegate(
        this,
        FragmentConfirmDepositCreationBinding::bind
    )

    private val depositCalculationDataPresentation: DepositCalculationDataPresentation by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_DEPOSIT_CREATION_INFO)
        // A null argument passes this check, and any other wrong type fails here with the key in
        // the message. A missing argument still fails at the cast below, because the property type
        // is non-null.
        if (value != null && value !is DepositCalculationDataPresentation) {
            throw ClassCastException("Property $ARG_DEPOSIT_CREATION_INFO has different class type")
        }
        value as DepositCalculationDataPresentation
    }

    override val viewModel: ConfirmDepositCreationFeature
        get() = store

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The store receives the calculation data before the Confirm listener can send
        // CreateDeposit.
        viewModel.accept(ConfirmDepositCreationFeature.Messages.SetDepositCalculationData(depositCalculationDataPresentation))

        viewBinding.tvDepositSum.setValue(
            getString(
                R.string.space_values,
                depositCalculationDataPresentation.amount,
                depositCalculationDataPresentation.currency
            )
        )
        viewBinding.tvPercentRate.setValue(
            getString(
                R.string.space_values,
                getString(
                    when (depositCalculationDataPresentation.type) {
                        // This when has no else branch, so adding a DepositType value stops
                        // compilation until it gets a label here.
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
        // The period is passed twice: once to pick the plural form and once as the format
        // argument, so 5 gives the "other" form with 5 filled in.
        viewBinding.tvDepositDeadlineTitle.setValue(
            resources.getQuantityString(
                R.plurals.deposit_month_word,
                depositCalculationDataPresentation.period,
                depositCalculationDataPresentation.period
            )
        )
        viewBinding.tvDepositTotalBonus.setValue(
            getString(
                R.string.space_values,
                depositCalculationDataPresentation.bonus,
                depositCalculationDataPresentation.currency
            )
        )
        viewBinding.tvDepositTotalPayment.setValue(
            getString(
                R.string.space_values,
                depositCalculationDataPresentation.overall,
                depositCalculationDataPresentation.currency
            )
        )

        viewBinding.tvAcceptWithDepositConditions.apply {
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
            // Without a movement method, links from the HTML text are drawn but cannot be tapped.
            movementMethod = LinkMovementMethod()
        }

        viewBinding.apply {
            toolbar.setNavigationOnClickListener { router.back() }
            btnCancel.setOnClickListener { router.back() }
            // Confirm follows the checkbox, so CreateDeposit can only be sent while the conditions
            // are accepted.
            cbAcceptWithDepositConditions.setOnCheckedChangeListener { _, isChecked -> btnConfirm.isEnabled = isChecked }
            btnConfirm.setOnClickListener {
                viewModel.accept(ConfirmDepositCreationFeature.Messages.CreateDeposit(depositCalculationDataPresentation))
            }
        }
    }

    override fun render(state: ConfirmDepositCreationFeature.State) {
        // Only the loading flag comes from state. Failures and success arrive once each through
        // handleCommands.
        viewBinding.loadingDepositCreation.isVisible = state.isLoading
    }

    override fun initialize() {
        componentFactory = {
            // Dependencies come from the nearest providing parent fragment, else the activity, else the application
            var parent = parentFragment
            while (parent != null && parent !is ComponentDependenciesProvider) {
                // Climbs past parents that don't provide dependencies until one does or the top is
                // reached.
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
        (ComponentHolder.getOrCreate(componentKey, componentFactory) as ConfirmDepositCreationComponent).inject(this)
    }

    override fun onBackPressed() {
        // The base handling runs first, then the router leaves this screen.
        super.onBackPressed()
        router.back()
    }

    override fun handleCommands(result: ConfirmDepositCreationFeature.Result) {
        when (result) {
            is ConfirmDepositCreationFeature.Result.Failure -> {
                showError(result.message)
            }
            is ConfirmDepositCreationFeature.Result.SuccessCreation -> {
                showSuccess()
                // After a successful creation the whole creation flow is finished, not just this
                // screen.
                router.finishCreation()
            }
        }
    }
}
