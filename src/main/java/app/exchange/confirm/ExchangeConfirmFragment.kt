/*
 * Bottom-sheet dialog that shows a pending currency exchange, read from an ExchangeInfoDTO in its
 * arguments, and reports the user's choice. onViewCreated fills the amount, currency and rate
 * views from that DTO and wires both buttons: accept notifies the listener and then dismisses,
 * while cancel only dismisses. Each dismissal passes through onDismiss, which tells the listener
 * before the base class runs. The listener is found from the parent fragment chain or the host
 * activity.
 */
package app.exchange.confirm

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.CommonUtils
import app.ui.MemoizedFunction
import com.landedor.entity.exchange.ExchangeInfoDTO
import com.landedor.exchange.databinding.BottomFragmentConfirmExchangeBinding
import com.landedor.exchange.listener.ExchangeConfirmListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class ExchangeConfirmFragment : BaseBottomSheetDialog(R.layout.bottom_fragment_confirm_exchange) {

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentConfirmExchangeBinding::bind)

    /**
     * Reads the DTO from the fragment arguments; a value of another type throws ClassCastException
     * naming the key.
     */
    private val exchangeInfoDTO: ExchangeInfoDTO by
        MemoizedFunction { fragment: Fragment ->
            val value = fragment.arguments?.get("arg_exchange_info_dto")
            if (value != null && value !is ExchangeInfoDTO) {
                throw ClassCastException("Property arg_exchange_info_dto has different class type")
            }
            // A missing argument reaches this cast as null and fails here.
            value as ExchangeInfoDTO
        }

    // Nearest parent fragment implementing the listener, otherwise the host activity
    val exchangeConfirmListener: ExchangeConfirmListener by
        MemoizedFunction { fragment: Fragment ->
            var parent = fragment.parentFragment
            // Climbs one parent per pass and stops at the first listener or once the current
            // parent has no parent of its own.
            while (parent !is ExchangeConfirmListener) {
                parent = parent?.parentFragment
                if (parent?.parentFragment == null) break
            }
            if (parent is ExchangeConfirmListener) {
                parent
            } else {
                // Neither a parent fragment nor the activity implements the listener, so lookup
                // fails with IllegalStateException.
                if (fragment.activity !is ExchangeConfirmListener) {
                    throw IllegalStateException(
                        "Can't find suitable ${ExchangeConfirmListener::class.java.simpleName} for $fragment"
                    )
                }
                fragment.activity as ExchangeConfirmListener
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        exchangeConfirmListener.onConfirmDismissed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pair's first part fills the whole-number view; the second is shown after a literal
        // dot.
        exchangeInfoDTO.fromAmount
            .let(CommonUtils::parseAndSplit)
            .let {
                viewBinding.tvFromAmount.setText(it.first)
                viewBinding.tvDecimalFromAmount.setText(".${it.second}")
            }
        viewBinding.tvFromCurrency.setText(exchangeInfoDTO.fromCurrency)
        viewBinding.tvPrice.setText(exchangeInfoDTO.exchangeRate)
        viewBinding.tvReversedRate.setText(exchangeInfoDTO.reversedExchangeRate)

        exchangeInfoDTO.toAmount
            .let(CommonUtils::parseAndSplit)
            .let {
                viewBinding.tvToAmount.setText(it.first)
                viewBinding.tvDecimalToAmount.setText(".${it.second}")
            }

        viewBinding.tvToCurrency.setText(exchangeInfoDTO.toCurrency)

        // The confirmation is sent before dismiss(), so the listener receives it before the dialog
        // closes.
        viewBinding.btnAcceptExchange.setOnClickListener {
            exchangeConfirmListener.onExchangeConfirmed()
            dismiss()
        }
        viewBinding.btnCancel.setOnClickListener { dismiss() }
    }

    companion object
}
