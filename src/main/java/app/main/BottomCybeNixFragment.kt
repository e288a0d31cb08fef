/*
 * Shows a bottom sheet of quick-action buttons and passes the chosen OperationType2 to a listener
 * found among its ancestor fragments or its activity. Four Boolean arguments decide whether the
 * card order, card purchase, loan and saving account buttons are shown, while the other buttons
 * keep whatever visibility the layout gives them. onViewCreated applies that visibility first and
 * then wires the click listeners. Each click goes through selectAction, which reports the result
 * and then dismisses the sheet.
 */
package app.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.main.databinding.BottomFragmentFastActionsBinding
import app.ui.FragmentPropertyDelegate
import com.landedor.global.utils.FragmentViewBindingDelegate
import feature.model.OperationType2
import app.callbacks.ResultListener as FastActionsListener
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class BottomCybeNixFragment : BaseBottomSheetDialog(R.layout.bottom_fragment_fast_actions) {

    /**
     * Reads the flag from the fragment arguments under its key. A value of any type other than
     * Boolean stored under that key is rejected with a ClassCastException that names the key.
     */
    private val cardOrderEnabled by FragmentPropertyDelegate<Boolean> { fragment: Fragment ->
        val value = fragment.arguments?.get(CARD_ORDER_ENABLED_TAG)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $CARD_ORDER_ENABLED_TAG has different class type")
        }
        value as Boolean
    }
    /**
     * Uses the same argument check as cardOrderEnabled, applied to the card purchase flag.
     */
    private val purchaseWithCardEnabled by FragmentPropertyDelegate<Boolean> { fragment: Fragment ->
        val value = fragment.arguments?.get(PURCHASE_WITH_CARD_ENABLED_TAG)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $PURCHASE_WITH_CARD_ENABLED_TAG has different class type")
        }
        value as Boolean
    }
    /**
     * Uses the same argument check as cardOrderEnabled, applied to the saving account button flag.
     */
    private val depositsEnabled by FragmentPropertyDelegate<Boolean> { fragment: Fragment ->
        val value = fragment.arguments?.get(DEPOSITS_ENABLED_TAG)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $DEPOSITS_ENABLED_TAG has different class type")
        }
        value as Boolean
    }
    /**
     * Uses the same argument check as cardOrderEnabled, applied to the loan button flag.
     */
    private val loansEnabled by FragmentPropertyDelegate<Boolean> { fragment: Fragment ->
        val value = fragment.arguments?.get(LOANS_ENABLED_TAG)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $LOANS_ENABLED_TAG has different class type")
        }
        value as Boolean
    }

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentFastActionsBinding::bind)

    // Listener is looked up in the parent fragments first, then in the activity
    private val cybeNixListener by FragmentPropertyDelegate<FastActionsListener> { fragment: Fragment ->
        var parent = fragment.parentFragment
        // Climbs one level on each pass and stops at a FastActionsListener or at a fragment that
        // has no parent of its own. With no parent fragment at all, the first pass sets parent to
        // null and breaks.
        while (parent !is FastActionsListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) break
        }
        if (parent is FastActionsListener) {
            parent
        } else {
            // Once no ancestor fragment qualifies, the activity is the last candidate. If it does
            // not implement the listener either, the result has no receiver, so an
            // IllegalStateException is thrown.
            if (fragment.activity !is FastActionsListener) {
                throw IllegalStateException(
                    "Can't find suitable ${FastActionsListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as FastActionsListener
        }
    }

    /**
     * Every button wired in setListeners routes through here. The listener is told about the
     * action before the sheet is dismissed.
     */
    fun selectAction(action: OperationType2) {
        cybeNixListener.onResult(action)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Comparing with true shows each optional button only when its flag is exactly true.
            actionOrderDrariNor.isVisible = cardOrderEnabled == true
            actionPurchaseCryptoWithCard.isVisible = purchaseWithCardEnabled == true
            actionLoan.isVisible = loansEnabled == true
            actionSavingAccount.isVisible = depositsEnabled == true
        }
        // Runs after the visibility settings, so hidden buttons also get a listener, but they
        // cannot be tapped while they are gone.
        setListeners()
    }

    /**
     * Every action button maps to a single OperationType2, the names the Java click listeners
     * report too.
     */
    private fun setListeners() {
        with(viewBinding) {
            actionExchange.setOnClickListener {
                selectAction(OperationType2.EXCHANGE)
            }
            actionVellaVex.setOnClickListener {
                selectAction(OperationType2.REPAY_LANDEDOR)
            }
            actionWithdraw.setOnClickListener {
                selectAction(OperationType2.WITHDRAW)
            }
            actionReplenish.setOnClickListener {
                selectAction(OperationType2.REPLENISH)
            }
            actionNewAccount.setOnClickListener {
                selectAction(OperationType2.NEW_ACCOUNT)
            }
            actionOrderDrariNor.setOnClickListener {
                selectAction(OperationType2.ORDER_CARD)
            }
            actionLoan.setOnClickListener {
                selectAction(OperationType2.TAKE_LOAN)
            }
            actionSavingAccount.setOnClickListener {
                selectAction(OperationType2.OPEN_SAVING_ACCOUNT)
            }
            actionCreateVoucher.setOnClickListener {
                selectAction(OperationType2.CREATE_LANDEDOR)
            }
            actionPurchaseCryptoWithCard.setOnClickListener {
                selectAction(OperationType2.PURCHASE_CRYPTO_WITH_CARD)
            }
        }
    }

    /**
     * Keys under which callers store the Boolean flags in the fragment arguments. These are the
     * same keys the property delegates above read.
     */
    companion object {
        const val CARD_ORDER_ENABLED_TAG = "arg_card_order_enabled"
        const val PURCHASE_WITH_CARD_ENABLED_TAG = "arg_purchase_with_card_enabled"
        const val DEPOSITS_ENABLED_TAG = "arg_deposits_enabled"
        const val LOANS_ENABLED_TAG = "arg_loans_enabled"
    }
}
