/*
 * Bottom sheet that confirms a finished currency exchange. It lazily reads a
 * SuccessfullyExchangeResponse from the fragment arguments and uses it in onViewCreated to fill
 * the title, subtitle, amount and status texts. The primary button closes the sheet and then runs
 * resultProvider, which callers assign before showing it. The secondary button only closes the
 * sheet.
 */
package app.exchange.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.MemoizedFunction
import bindings.BottomFragmentSuccessfullyExchangeBinding
import com.landedor.entity.exchange.SuccessfullyExchangeResponse
import com.landedor.global.utils.FragmentViewBindingDelegate
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class SuccessfullyExchangeFragment : BaseBottomSheetDialog(R.layout.bottom_fragment_successfully_exchange) {

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentSuccessfullyExchangeBinding::bind)
    val exchangeResponse: SuccessfullyExchangeResponse by MemoizedFunction { fragment: Fragment ->
        val argument = fragment.arguments?.get("arg_exchange_response")
        // A value of the wrong type throws a ClassCastException with a clear message. A missing
        // argument passes this check but then throws at the non-null cast below.
        if (argument != null && argument !is SuccessfullyExchangeResponse) {
            throw ClassCastException("Property arg_exchange_response has different class type")
        }
        argument as SuccessfullyExchangeResponse
    }

    var resultProvider: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.titleView.text = exchangeResponse.currencyFrom
        viewBinding.subtitleView.text = exchangeResponse.currencyTo
        viewBinding.amountView.text = getString(R.string.space_values_not_translatable, exchangeResponse.amount, exchangeResponse.currencyFrom)
        viewBinding.statusView.text = getString(R.string.space_values_not_translatable, exchangeResponse.result, exchangeResponse.currencyTo)
        viewBinding.secondaryButton.setOnClickListener { dismiss() }
        viewBinding.primaryButton.setOnClickListener {
            // Dismisses first and then invokes the callback. The default callback does nothing.
            dismiss()
            resultProvider()
        }
    }

    companion object
}
