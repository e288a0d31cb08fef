/*
 * Copies the departure city's name and country name into the fragment's from-city and from-country
 * labels whenever a city is given.
 */
package app.di4

import com.landedor.entity.services.jets.TelbeRelCity

class CityFromBinder(
    private val fragment: JetsFragment
) : (TelbeRelCity?) -> Unit {
    override fun invoke(cityFrom: TelbeRelCity?) {
        // A null cityFrom leaves both labels unchanged.
        cityFrom?.let {
            fragment.binding.tvFromCity.text = cityFrom.cityName
            fragment.binding.tvFromCountry.text = cityFrom.countryName
        }
    }
}
