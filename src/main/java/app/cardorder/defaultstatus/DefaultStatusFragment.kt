/*
 * Shows the card holder form for a card order, fills it from the order state and checks it when
 * the name message is clicked. The fragment's scope is built from OrderStatusDependencies found by
 * walking up the fragment tree, and inject() fills viewModel from that scope. Once the fragment is
 * started, each non-null orderInfo pre-fills the fields and the country suggestions. Text watchers
 * keep the name-length message in step, and validate collects ValidationError values that
 * ValidationErrorsHandler writes onto the fields; focus listeners later clear those errors. Holder
 * info coming back from the confirmation sheet is forwarded to viewModel.commands.
 */
package app.cardorder.defaultstatus

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isGone
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.cardorder.OrderConfirmationListener
import app.payment.CardOrderState
import app.ui.getTrimmedText
import app.ui.setTextIfEmpty
import com.landedor.card_order.databinding.FragmentDefaultOrderStatusBinding
import com.landedor.entity.card.CardHolderInfoPresentation
import com.landedor.entity.card.CardOrderInfoPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull as findDependency
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import landedor.com.R

class DefaultStatusFragment : BaseFragment(R.layout.fragment_default_order_status),
    OrderConfirmationListener {

    /**
     * Filled by inject(); as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: CardOrderState

    /**
     * The factory is set during construction, so it exists before inject() hands it to
     * ServiceRegistry. A level whose provider lacks OrderStatusDependencies falls through to the
     * next level. When no level has it, an IllegalStateException naming this fragment is thrown.
     */
    init {
        // Dependencies come from the nearest parent fragment, then the activity, then the application.
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Stops at the first ancestor that is a ServiceProvider; ancestors above it are
                // never consulted, even if that one lacks the dependency.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { findDependency(it, OrderStatusDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { findDependency(it, OrderStatusDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { findDependency(it, OrderStatusDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@DefaultStatusFragment}"
                )
            DefaultStatusScope(dependencies as OrderStatusDependencies)
        }
    }

    /**
     * Internal so that ValidationErrorsHandler's secondary constructor can reach layoutHolder and
     * tilSecretWord.
     */
    internal val viewBinding by FragmentViewBindingDelegate(this, FragmentDefaultOrderStatusBinding::bind)

    /**
     * getOrCreate receives scopeKey together with the factory. The object it returns must
     * implement DefaultStatusComponent, or the cast throws ClassCastException.
     */
    override fun inject() {
        (ServiceRegistry.getOrCreate(scopeKey, scopeFactory) as DefaultStatusComponent).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // flowWithLifecycle collects only while the fragment is at least STARTED, which comes
        // after onViewCreated, so the view binding exists while rendering. Null order info is
        // skipped.
        viewModel.orderInfo
            .flowWithLifecycle(lifecycle)
            .filterNotNull()
            .onEach(::renderOrderStatus)
            .launchIn(lifecycleScope)
    }

    /**
     * Runs for every emitted order info, so the country adapter is replaced on each emission.
     */
    private fun renderOrderStatus(orderInfo: CardOrderInfoPresentation) {
        with(viewBinding.layoutHolder) {
            val holder = orderInfo.holder
            nameInput.setTextIfEmpty(holder.firstname)
            surnameInput.setTextIfEmpty(holder.lastname)
            addressInput.setTextIfEmpty(holder.address)
            // The field holds the country's value, matched by name. A holder country equal to an
            // entry's name puts that entry's value in the field; with no match, null is passed.
            countryInput.setTextIfEmpty(orderInfo.countries.find { item ->
                item.name == holder.country
            }?.value)
            phoneInput.setTextIfEmpty(holder.phone)
            // The suggestions are the entries' values, the same strings that CountryInList
            // compares against.
            countryInput.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.item_auto_complete,
                    orderInfo.countries.map { item -> item.value })
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            layoutHolder.countryLayout.isEndIconVisible = false
            // Each focus listener clears only its own layout's error, so errors set by validate
            // stay visible until the user returns to that field.
            layoutHolder.nameInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) layoutHolder.nameLayout.error = null
            }
            layoutHolder.surnameInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) layoutHolder.surnameLayout.error = null
            }
            layoutHolder.addressInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) layoutHolder.addressLayout.error = null
            }
            layoutHolder.phoneInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) layoutHolder.phoneLayout.error = null
            }
            layoutHolder.countryInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) layoutHolder.countryLayout.error = null
            }
            etSecretWord.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) tilSecretWord.error = null
            }
        }
        with(viewBinding.layoutHolder) {
            // A change to either name re-runs updateCounterVisibility.
            nameInput.addTextChangedListener(FirstNameWatcher(this@DefaultStatusFragment))
            surnameInput.addTextChangedListener(LastNameWatcher(this@DefaultStatusFragment))
        }
        // Clicks only arrive while updateCounterVisibility leaves this message visible, because
        // views that are gone receive no clicks.
        viewBinding.layoutHolder.cardNameMessage.setOnClickListener {
            validate()
        }
    }

    private fun validate() {
        with(viewBinding.layoutHolder) {
            // Without order info the list is empty, and every country then fails the check.
            val countries = viewModel.orderInfo.value?.countries.orEmpty()
            val errors: List<ValidationError> = buildList {
                if (!FirstNameNotBlank(nameInput.text.toString()))
                    add(ValidationError.FirstNameRequired)
                if (!LastNameNotBlank(surnameInput.text.toString()))
                    add(ValidationError.LastNameRequired)
                // The typed country serves as both the stored country and the argument. It passes
                // only when it equals some entry's value.
                if (!CountryInList(countries, countryInput.text.toString())(
                        countryInput.text.toString()
                    )
                )
                    add(ValidationError.IncorrectCountry)
                if (!AddressNotBlank(addressInput.text.toString()))
                    add(ValidationError.AddressRequired)
                if (!PhoneNotBlank(phoneInput.text.toString()))
                    add(ValidationError.PhoneRequired)
                // An empty secret word is accepted. Any other text fails when it trims to fewer
                // than three characters: "ab " trims to 2 and is rejected, and "   " is non-empty
                // but trims to 0, so it is rejected too.
                if (!SecretWordMinLength(viewBinding.etSecretWord.text.toString()) && viewBinding.etSecretWord.text.toString()
                        .isNotEmpty()
                )
                    add(ValidationError.SecretWordTooShort)
            }

            // The handler only sets error texts; an empty list changes nothing, and nothing
            // further happens here.
            ValidationErrorsHandler(this@DefaultStatusFragment)(errors)
        }
    }

    override fun showHolderInfo(presentation: CardHolderInfoPresentation) {
        // Launched in lifecycleScope because emit suspends; the send is cancelled if the fragment
        // is destroyed first.
        lifecycleScope.launch {
            viewModel.commands.emit(presentation)
        }
    }

    // The message is shown once first name, a space and last name exceed 19 characters.
    internal fun updateCounterVisibility() {
        with(viewBinding.layoutHolder) {
            // Example: trimmed names of 10 and 9 characters give 10 + 9 + 1 = 20, which is above
            // 19, so the message shows; names of 9 and 9 give 19, which keeps it gone.
            val textLength =
                nameInput.getTrimmedText().length + surnameInput.getTrimmedText().length
            cardNameMessage.isGone =
                textLength
                    .plus(1) <= 19
        }
    }

    /**
     * Each value stands for one failed check in validate, and ValidationErrorsHandler maps each
     * one to the layout that displays it.
     */
    sealed class ValidationError {
        object FirstNameRequired : ValidationError()
        object LastNameRequired : ValidationError()
        object IncorrectCountry : ValidationError()
        object AddressRequired : ValidationError()
        object PhoneRequired : ValidationError()
        object SecretWordTooShort : ValidationError()
    }

}
