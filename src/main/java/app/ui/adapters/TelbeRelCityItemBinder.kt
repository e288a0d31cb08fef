/*
 * Binds a city row from the city captured at construction, not the bind-time item. It installs a
 * click listener for that city and shows the city and country names.
 */
package app.ui.adapters

import app.databinding.TelbeRelCityBinding
import com.landedor.entity.services.jets.TelbeRelCity
import ui.binding.ViewBindingHelper

class TelbeRelCityItemBinder(
    private val adapter: ViewBindingHelper<TelbeRelCity, TelbeRelCityBinding>,
    private val city: TelbeRelCity,
    private val onClick: (TelbeRelCity) -> Unit
) : (TelbeRelCityBinding, TelbeRelCity) -> Unit
{
    override fun invoke(binding: TelbeRelCityBinding, item: TelbeRelCity) {
        adapter.setClickListener(TelbeRelCityClickHandler(onClick, city))
        binding.tvCity.setText(city.cityName)
        binding.tvCountry.setText(city.countryName)
    }
}
