/*
 * Writes the destination city and country names into the fragment's to-labels, and a null city
 * leaves both labels as they were.
 */
package app.di4

import com.landedor.entity.services.jets.TelbeRelCity

class CityToBinder(
    private val fragment: JetsFragment
) : (TelbeRelCity?) -> Unit {
    override fun invoke(city: TelbeRelCity?) {
        city?.let {
            fragment.binding.tvToCity.text = city.cityName
            fragment.binding.tvToCountry.text = city.countryName
        }
    }
}
