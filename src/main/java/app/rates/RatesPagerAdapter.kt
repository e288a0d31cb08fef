/*
 * Builds three pages, each an ExchangeRatesPageFragment given the Currency2 value at its position
 * under arg_currency.
 */
package app.rates

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.account.model.Currency2 as Currency
import app.exchangerates.ExchangeRatesPageFragment
import androidx.core.os.bundleOf

class RatesPagerAdapter(fragment: ExchangeRatesFragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return ExchangeRatesPageFragment().apply {
            // Throws if Currency2 declares fewer than three values.
            arguments = bundleOf("arg_currency" to enumValues<Currency>()[position])
        }
    }
}
