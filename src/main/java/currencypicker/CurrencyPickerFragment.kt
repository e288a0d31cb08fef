package currencypicker

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.landedor.entity.account.Currency
import landedor.com.R
import ui.sheet.BaseBottomSheetDialog

/**
 * Lists the currencies from "arg_currencies"; a tap passes the currency's code to
 * [onCurrencyPicked] (set by the opener as a field, not kept in the arguments) and closes the sheet.
 * A sheet recreated without it (rotation, restored process) closes, and the opener asks again.
 */
class CurrencyPickerFragment : BaseBottomSheetDialog(R.layout.fragment_currency_picker) {

    var onCurrencyPicked: ((String) -> Unit)? = null

    override fun isFullHeight(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onCurrencyPicked == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCurrencyPickerBinding.bind(view)
        val currencies = arguments?.getParcelableArrayList<Currency>("arg_currencies").orEmpty()
        for (currency in currencies) {
            val row = TextView(requireContext())
            row.text = "${currency.currency} — ${currency.name}"
            row.setPadding(0, 24, 0, 24)
            row.setOnClickListener {
                onCurrencyPicked?.invoke(currency.currency)
                dismiss()
            }
            binding.llCurrencies.addView(row)
        }
    }
}
