package app.rates

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.account.model.Currency2
import app.fragment.click.ClickHandler as OtherPeriodClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.home.databinding.FragmentExchangeRatesBinding
import landedor.com.R

class ExchangeRatesFragment : Fragment(R.layout.fragment_exchange_rates) {
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentExchangeRatesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // The adapter is built with this fragment, so pages are held by its child fragment
            // manager and follow its lifecycle.
            vpRates.adapter = RatesPagerAdapter(this@ExchangeRatesFragment)
            // The adapter must be set first; attaching the mediator to a ViewPager2 without one
            // throws.
            // Tabs follow Currency2's declaration order, as the pages do (the creator catalogue's
            // tab strategy h0_2.w, which is not in the build).
            TabLayoutMediator(tlCurrencies, vpRates) { tab, position -> tab.text = Currency2.values()[position].code }.attach()
        }

        viewBinding.btnInfo.setOnClickListener(OtherPeriodClickListener(this, 28))
    }

    /**
     * The info button (ClickHandler kind 28): what the rates mean, in a dialog.
     */
    fun showDescription(description: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(description)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
