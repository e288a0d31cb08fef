package app.rates

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import landedor.com.R

/**
 * The rates block's info button (the fragment named a missing OtherPeriodClickListener kind 28):
 * explains what the rates show.
 */
class RatesInfoClickListener(private val fragment: ExchangeRatesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.exchange_rates)
            .setMessage(R.string.exchange_rates_info)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
