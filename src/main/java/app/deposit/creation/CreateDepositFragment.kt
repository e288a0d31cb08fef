/*
 * Screen for opening a deposit, driven by the CreateDepositFeature store. User input goes to the
 * store as actions: amount edits, period taps, currency picks and retries. Each new state comes
 * back through render. Failure results are shown as snackbars. inject must run before the
 * presenter or navigator is used, because both are lateinit fields filled by the component it
 * builds.
 */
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
import app.exchange.view.CurrencyPickerView as DepositNavigator
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.exchange.di.ExchangeDependencies
import app.ui.ViewUtils
import com.google.android.material.button.MaterialButton
import app.report2.ResultListener as CreateDepositComponent
import app.report2.ReportInjectorImpl as CreateDepositComponentImpl
import app.ui.binding2.HomeBinding as FragmentCreateDepositBinding
import com.landedor.entity.account.Currency
import com.landedor.entity.Stateful
import utils.parseNumber
import com.landedor.global.utils.FragmentViewBindingDelegate
import recycler.addBitmapDivider
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R
import javax.inject.Inject

//фрагмент открытия депозита
class CreateDepositFragment :
    ElmFragment<CreateDepositFeature.State, CreateDepositFeature.Action, CreateDepositFeature.Result>(R.layout.fragment_create_deposit) {

    /**
     * This field also backs store, so reading either one before inject has filled it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CreateDepositFeature

    @Inject
    lateinit var navigator: DepositNavigator

    internal val viewBinding by FragmentViewBindingDelegate(this, FragmentCreateDepositBinding::bind)
    /**
     * Null text is sent as an empty string, so ValidateAmount always gets a non-null string.
     */
    private val amountWatcher: (Editable?) -> Unit = { text ->
        presenter.accept(CreateDepositFeature.Action.ValidateAmount(text?.toString().orEmpty()))
    }
    /**
     * Rows are the same item when item.id matches and unchanged when equal. Example: if id 3
     * changes isSelected from false to true, it is the same row with new contents and payload
     * [CHECKED].
     */
    internal val conditionsAdapter = ListAdapter(
        BindingDelegate(
            DepositConditionViewInflater,
            { item -> item is Stateful<*> },
            { oldItem: Stateful<PeriodToPercent>, newItem: Stateful<PeriodToPercent> ->
                oldItem.item.id == newItem.item.id
            },
            { oldItem, newItem -> oldItem == newItem },
            { oldItem: Stateful<PeriodToPercent>, newItem: Stateful<PeriodToPercent> ->
                mutableListOf<CheckedMarker>().apply {
                    // Any other change gives an empty payload list.
                    if (oldItem.isSelected != newItem.isSelected) {
                        add(CheckedMarker.CHECKED)
                    }
                }
            },
            ItemAdapterConfigurator {
                // Taps on a condition row reach the store as SelectPeriod with the value the
                // configurator hands over.
                presenter.accept(CreateDepositFeature.Action.SelectPeriod(it))
            },
            { parent: ViewGroup -> LayoutInflater.from(parent.context) }
        )
    )
    /**
     * This is lazy because requireContext throws until the fragment is attached. The colour is
     * resolved on first read and then cached.
     */
    private val errorColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorError)
    }
    private val lightGrayColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.lightGray)
    }
    /**
     * These accessors give other classes in the module the cached colours without touching the
     * lazy fields.
     */
    internal fun errorColorValue() = errorColor
    internal fun lightGrayColorValue() = lightGrayColor

    /**
     * The tab listener is created when the settings first arrive (ViewModelBindingsConfigurator).
     */
    internal val lazyMenu = lazy { DepositTypeTabListener(this) }

    /**
     * The factory is handed to ServiceRegistry under componentKey(). It first walks up the parent
     * fragments to the nearest ServiceProvider, then tries the activity, then the application. A
     * provider that lacks ExchangeDependencies falls through to the next candidate. If none of
     * them has it, the factory throws IllegalStateException.
     */
    override fun inject() {
        scopeFactory = {
            // Ищем поставщика зависимостей: родительские фрагменты, затем активити и приложение
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // This climbs one level at a time and stops at the first ServiceProvider, or at
                // null past the top fragment.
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
        (ServiceRegistry.getOrCreate(componentKey(), scopeFactory) as CreateDepositComponent).onResult(this)
    }

    override fun render(state: CreateDepositFeature.State) {
        val binding = viewBinding
        // Loading and error flags are applied on every state; other fields go through
        // updateState (ViewModelBindingsConfigurator), only when they changed.
        binding.loadingView.isVisible = state.isCalculationLoading
        // This is the retry view wired to initDeposit in onViewCreated.
        binding.firstErrorState.isVisible = state.isCalculationError
        updateState(state, ViewModelBindingsConfigurator(binding, this, state))
    }

    /**
     * Only Failure is handled; it shows its message in a snackbar.
     */
    override fun handleEffect(result: CreateDepositFeature.Result) {
        when (result) {
            is CreateDepositFeature.Result.Failure -> showSnackbar(result.message)
        }
    }

    override val store: CreateDepositFeature get() = presenter

    /**
     * Black is read from resources on every call; it is not cached like the other colours.
     */
    internal fun highlight(value: String, mainValue: String): Spannable {
        val valueColor = ContextCompat.getColor(requireContext(), R.color.black)
        return ViewUtils.highlightSpans(valueColor, value, mainValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Navigation taps call the hideKeyboard override below.
            toolbar.setNavigationOnClickListener { hideKeyboard() }
            accountInput.setOnClickListener { openAccounts() }
            firstErrorState.setOnClickListener { initDeposit() }
            secondErrorState.setOnClickListener {
                // This retry recalculates from the text currently in the input, parsed with
                // parseNumber. It differs from firstErrorState, which resends the stored values.
                presenter.accept(CreateDepositFeature.Action.CalculateDeposit(parseNumber(accountInput.binding.input.text?.toString().orEmpty())))
            }
            // Continue opens the confirmation of the calculated deposit (the button is enabled only
            // while a calculation is shown).
            (headerBinding.button as MaterialButton).setOnClickListener {
                // With no depositCalculation in the current state, a tap does nothing.
                store.getState().depositCalculation?.let { navigator.showExchangeRate(it) }
            }
            with(accountInput) {
                postEditableAction(amountWatcher)
            }
            recyclerView.setup(conditionsAdapter) {
                // The divider spacing is margin_8 in pixels, truncated to an Int.
                addBitmapDivider(
                    resources.getDimension(R.dimen.margin_8)
                        .toInt(), RecyclerView.VERTICAL
                )
            }
            (headerBinding.subtitle as TextView).text = getString(R.string.deposit_create_deposit_title)
        }
    }

    /**
     * This override does not touch the keyboard; it only asks the navigator to show loading.
     */
    override fun hideKeyboard() {
        navigator.showLoading()
    }

    /**
     * The currency picker over the currencies the loaded settings offer; the picked code goes to
     * the store.
     */
    private fun openAccounts() {
        // If settings have not arrived, the picker opens with an empty currency list.
        val currencies = store.getState().settings?.deposit.orEmpty().map { Currency(it.currency, it.name) }
        navigator.showCurrencyPicker(childFragmentManager, currencies, DepositCurrencySelectListener(this))
    }

    /**
     * Retry after a failed calculation: recalculates with the stored amount and period.
     */
    private fun initDeposit() {
        // There are no arguments, so the store uses the amount and period it already holds.
        presenter.accept(CreateDepositFeature.Action.CalculateDeposit())
    }

}
