package app.rates

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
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
            TabLayoutMediator(tlCurrencies, vpRates, RatesTabStrategy).attach()
        }

        viewBinding.btnInfo.setOnClickListener(RatesInfoClickListener(this))
    }
}
