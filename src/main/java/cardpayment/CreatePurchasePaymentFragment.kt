/*
 * Shows a card-payment form for an already priced purchase order and forwards each user edit to
 * the injected store as a validation action. Card number and expiry go through input-mask watchers
 * whose value listeners send the actions, while the CVC and holder name use plain text watchers.
 * The store answers through renderState, which drives the pay button and which fields are enabled.
 * It also answers through handleEffect, which hands a created payment URL to the router, shows
 * failures and moves focus. Injection must run first, because every listener and click handler
 * reaches the store or router.
 */
package cardpayment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.ui.CommonUtils
import app.ui.MemoizedFunction as MemoizedArgument
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.redmadrobot.inputmask.MaskedTextChangedListener as InputMaskWatcher
import app.purchase.order.PurchaseOrderDTO
import app.purchase.order.PurchaseOrderContract as PurchaseRouter
import com.landedor.purchase_cryptocurrency_with_card.databinding.FragmentCreatePurchasePaymentBinding
import com.landedor.purchase_cryptocurrency_with_card.di.create_purchase_payment.CreatePurchasePaymentComponent
import com.landedor.purchase_cryptocurrency_with_card.di.create_purchase_payment.CreatePurchasePaymentComponentImpl
import com.landedor.purchase_cryptocurrency_with_card.di.create_purchase_payment.CreatePurchasePaymentDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import landedor.com.R

internal class CreatePurchasePaymentFragment : ElmFragment<CreatePurchasePaymentFeature.State, CreatePurchasePaymentFeature.Action, CreatePurchasePaymentFeature.Result>(R.layout.fragment_create_purchase_payment) {

    /**
     * Resolved through PurchaseOrderArgument from the fragment arguments; the summary block and
     * the injected component both take the order from here, so a missing or mistyped argument
     * breaks injection and view setup alike.
     */
    private val purchaseOrderDTO: PurchaseOrderDTO by MemoizedArgument(PurchaseOrderArgument)

    companion object

    /**
     * Read by CardNumberChangeListener and ValidityChangeListener as well as by the watchers
     * below, so it has to be injected before any text or click event reaches them.
     */
    @Inject
    override lateinit var store: CreatePurchasePaymentFeature

    @Inject
    lateinit var router: PurchaseRouter

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentCreatePurchasePaymentBinding::bind)

    override fun injectDependencies() {
        val component = ServiceRegistry.getOrCreate(componentKey()) {
            val order = purchaseOrderDTO.order
            var parent = parentFragment
            // Stops at the nearest ancestor that is a ServiceProvider; farther ancestors are not
            // consulted even if that one lacks the dependencies, and the search then drops to the
            // activity.
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            // Nearest parent fragment first, then the activity, then the application
            val dependencies = (parent as? ServiceProvider)?.services
                ?.let { getOrNull(it, CreatePurchasePaymentDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.services
                    ?.let { getOrNull(it, CreatePurchasePaymentDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.services
                    ?.let { getOrNull(it, CreatePurchasePaymentDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@CreatePurchasePaymentFragment}"
                )
            CreatePurchasePaymentComponentImpl(dependencies as CreatePurchasePaymentDependencies, order)
        }
        (component as CreatePurchasePaymentComponent).inject(this)
    }

    /**
     * Runs once per effect the store emits; Failure passes its message straight to the snackbar.
     */
    override fun handleEffect(message: CreatePurchasePaymentFeature.Result) {
        message as CreatePurchasePaymentFeature.Result
        when (message) {
            // The flow's presenter opens the card-payment page for the URL (showMessage).
            is CreatePurchasePaymentFeature.Result.OnPaymentCreated -> router.showMessage(message.paymentUrl)
            is CreatePurchasePaymentFeature.Result.Failure -> showSnackbar(message.message, null)
            // A complete, valid expiry moves on to the CVC, a complete CVC to the holder's name.
            CreatePurchasePaymentFeature.Result.CardValidityRejected -> viewBinding.etCVC.requestFocus()
            CreatePurchasePaymentFeature.Result.CvcRejected -> viewBinding.etCardHolderName.requestFocus()
        }
    }

    /**
     * Called for every state; while payment creation is loading the button shows progress and all
     * four input layouts are disabled, so the submitted details cannot be edited.
     */
    override fun renderState(message: CreatePurchasePaymentFeature.State) {
        message as CreatePurchasePaymentFeature.State
        viewBinding.btnPay.setLoading(message.isPaymentCreationLoading)
        viewBinding.tilCardNumber.isEnabled = !message.isPaymentCreationLoading
        viewBinding.tilCvc.isEnabled = !message.isPaymentCreationLoading
        viewBinding.tilCardValidity.isEnabled = !message.isPaymentCreationLoading
        viewBinding.tilCardHolderName.isEnabled = !message.isPaymentCreationLoading

        // During loading the button's enabled flag is left as it was; otherwise it is enabled only
        // when all four validity flags hold, e.g. a valid number, expiry and name with an invalid
        // CVC leaves it disabled.
        if (!message.isPaymentCreationLoading) {
            viewBinding.btnPay.isEnabled =
                !(message.isPaymentCreationLoading
                        || !message.isCardNumberValid
                        || !message.isCardValidityValid
                        || !message.isCvcValid
                        || !message.isCardHolderNameValid)
        }
    }

    // Back leaves the card form through the flow's presenter (showLoading goes back); it was
    // written as hideKeyboard, which the flow host also calls just to hide the keyboard.
    override fun onBackPressed() {
        router.showLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding.layoutPurchaseBlock) {
            blockContent.isVisible = true
            // Both amount fields only display the order's figures: they are disabled and not
            // selectable, and the rate row is hidden although rateText is still filled below.
            fromAmount.isEnabled = false
            fromAmount.setSelectable(false)
            toAmount.isEnabled = false
            toAmount.setSelectable(false)
            rateRow.isVisible = false

            fromAmount.currency = purchaseOrderDTO.fromCurrency
            toAmount.currency = purchaseOrderDTO.toCurrency
            fromAmount.setAmount(purchaseOrderDTO.amount)
            toAmount.setAmount(purchaseOrderDTO.resultAmount)
            rateText.text = purchaseOrderDTO.prettyRate
        }

        // Toolbar navigation takes the same router.showLoading() exit as onBackPressed.
        viewBinding.toolbar.setNavigationOnClickListener { router.showLoading() }
        // The store already holds the validated card details; pay submits them.
        viewBinding.btnPay.setOnClickListener {
            store.accept(CreatePurchasePaymentFeature.Action.SubmitPayment)
        }
        // The store has no order-details action (LoadOrderInfo exists nowhere): the summary's
        // details button stays hidden.
        viewBinding.layoutPurchaseBlock.detailsButton.isVisible = false

        viewBinding.etCVC.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Fires after every edit, so each keystroke sends the whole current CVC text, passed
            // through CommonUtils.textOrEmpty, to the store for validation.
            override fun afterTextChanged(s: Editable?) {
                store.accept(
                    CreatePurchasePaymentFeature.Action.SetCvcValidatedState(
                        CommonUtils.textOrEmpty(s)
                    )
                )
            }
        })

        // Assigning a new array replaces any filters set on the field before, leaving only
        // AllCaps; filters apply before the watcher runs, so the store receives upper-case names.
        viewBinding.etCardHolderName.filters = arrayOf(InputFilter.AllCaps())
        viewBinding.etCardHolderName.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                store.accept(
                    CreatePurchasePaymentFeature.Action.ValidateCardHolderName(
                        name = CommonUtils.textOrEmpty(s),
                    )
                )
            }
        })

        viewBinding.etCardNumber.also {
            // The mask takes up to six groups of four digits; typing 1234123412341234 shows 1234
            // 1234 1234 1234, and CardNumberChangeListener sends only the digits as
            // extractedValue.
            val inputMaskWatcher = InputMaskWatcher(
                "[0000] [0000] [0000] [0000] [0000] [0000]",
                it,
                CardNumberChangeListener(this),
            )
            it.addTextChangedListener(inputMaskWatcher)
            // The same watcher instance is also the focus listener, so the mask library reacts to
            // focus changes on this field as well as to text.
            it.onFocusChangeListener = inputMaskWatcher
        }

        viewBinding.etCardValidity.also {
            // Two groups of two digits joined by a slash; ValidityChangeListener gets the
            // formatted text including the slash, with isValueFull true only once all four digits
            // are entered.
            val inputMaskWatcher = InputMaskWatcher(
                "[00]/[00]",
                it,
                ValidityChangeListener(this),
            )
            it.addTextChangedListener(inputMaskWatcher)
            it.onFocusChangeListener = inputMaskWatcher
        }
    }
}
