package app.deposit.creation

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.base.ElmFragment
import app.deposit.model.PeriodToPercent
import app.deposit.navigation.DepositNavigator
import di.ServiceProvider
import di.ServiceRegistry
import app.di.getOrNull
import app.exchange.di.ExchangeDependencies
import app.ui.ViewUtils
import com.google.android.material.button.MaterialButton
import com.landedor.deposits.creation.di.CreateDepositComponent
import com.landedor.deposits.creation.di.CreateDepositComponentImpl
import com.landedor.deposits.databinding.FragmentCreateDepositBinding
import com.landedor.entity.Stateful
import com.landedor.global.utils.FragmentViewBindingDelegate
import recycler.addBitmapDivider
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R
import javax.inject.Inject

//фрагмент открытия депозита
internal class CreateDepositFragment : ElmFragment(R.layout.fragment_create_deposit) {

    @Inject
    lateinit var presenter: CreateDepositFeature

    @Inject
    lateinit var navigator: DepositNavigator

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentCreateDepositBinding::bind)
    /**
     * Null text is sent as an empty string.
     */
    private val amountWatcher: (Editable?) -> Unit = { text ->
        presenter.handleAction(CreateDepositFeature.Action.ValidateAmount(text?.toString().orEmpty()))
    }
    /**
     * Items are matched by PeriodToPercent id, so a changed rate for the same id updates that row.
     */
    private val conditionsAdapter = ListAdapter(
        BindingDelegate(
            DepositConditionViewInflater,
            { item -> item is Stateful<*> },
            { oldItem: Stateful<PeriodToPercent>, newItem: Stateful<PeriodToPercent> ->
                oldItem.item.id == newItem.item.id
            },
            { oldItem, newItem -> oldItem == newItem },
            { oldItem: Stateful<PeriodToPercent>, newItem: Stateful<PeriodToPercent> ->
                mutableListOf<CheckedMarker>().apply {
                    // Other content changes leave the payload list empty.
                    if (oldItem.isSelected != newItem.isSelected) {
                        add(CheckedMarker.CHECKED)
                    }
                }
            },
            ItemAdapterConfigurator {
                presenter.handleAction(CreateDepositFeature.Action.SelectPeriod(it))
            },
            { parent: ViewGroup -> LayoutInflater.from(parent.context) }
        )
    )
    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val errorColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorError)
    }
    private val lightGrayColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.lightGray)
    }
    /**
     * The popup listener is created on the first click on the repayment button.
     */
    private val lazyMenu by lazy { DepositTypeTabListener(this) }

    override fun inject() {
        // Uses the nearest ancestor fragment that is a ServiceProvider, then the activity, then
        // the application. If that fragment lacks ExchangeDependencies, the fragments above it are
        // not searched. Throws if no level provides them.
        componentFactory = {
            // Ищем поставщика зависимостей: родительские фрагменты, затем активити и приложение
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.getOrNull(ExchangeDependencies::class.java)
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(ExchangeDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(ExchangeDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            CreateDepositComponentImpl(dependencies as ExchangeDependencies)
        }
        (ServiceRegistry.getOrCreate(componentKey(), componentFactory) as CreateDepositComponent).inject(this)
    }

    override fun render(state: CreateDepositFeature.State) {
        val binding = viewBinding
        // Loading and error flags are applied on every state; other fields go through
        // renderChanges.
        binding.loadingCalculation.isVisible = state.isCalculationLoading
        binding.stateErrorCalculation.isVisible = state.isCalculationError
        renderChanges(state, AmountHandler(binding, this, state))
    }

    override fun handleResult(result: CreateDepositFeature.Result) {
        // Only Failure is handled, and it is shown as a message.
        when (result) {
            is CreateDepositFeature.Result.Failure -> showMessage(result.message)
        }
    }

    override fun getStore(): CreateDepositFeature = presenter

    /**
     * Needs an attached fragment, because requireContext throws otherwise.
     */
    internal fun highlight(value: String, mainValue: String): Spannable {
        val valueColor = ContextCompat.getColor(requireContext(), R.color.black)
        return ViewUtils.highlightSpans(valueColor, value, mainValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            toolbar.setNavigationOnClickListener { presenter.close() }
            etDepositAmount.setOnClickListener { openAccounts() }
            stateErrorCalculation.setOnClickListener { initDeposit() }
            stateErrorLimits.setOnClickListener {
                // Sends CalculateDeposit with the field's current amount directly rather than
                // ValidateAmount, so the coroutine's min/max checks and delay are not applied.
                presenter.handleAction(CreateDepositFeature.Action.CalculateDeposit(etDepositAmount.parsedDouble))
            }
            (layoutRepaymentBlock.button as MaterialButton).setOnClickListener {
                lazyMenu.showPopupMenu()
            }
            with(etDepositAmount) {
                postEditableAction(amountWatcher)
            }
            rvDepositConditionHolder.setup(conditionsAdapter) {
                addBitmapDivider(
                    resources.getDimension(R.dimen.margin_8)
                        .toInt(), RecyclerView.VERTICAL
                )
            }
            (layoutRepaymentBlock.subtitle as TextView).text = getString(R.string.deposit_create_deposit_title)
        }
    }

    override fun hideKeyboard() {
        navigator.showLoading()
    }

}
