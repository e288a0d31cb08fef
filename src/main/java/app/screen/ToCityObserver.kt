/*
 * Writes the arrival city into tvArrivalCity as city and country through the comma_values string,
 * then makes the view selected, single-line and white. A null city leaves the view untouched, so
 * whatever text it showed before stays.
 */
package app.screen

import androidx.core.content.ContextCompat
import com.landedor.entity.services.jets.TelbeRelCity
import landedor.com.R

internal class ToCityObserver(
    private val fragment: TelbeRelFragment,
) : (TelbeRelCity?) -> Unit {
    override fun invoke(cityTo: TelbeRelCity?) {
        cityTo?.let { city ->
            fragment.binding.tvArrivalCity.run {
                isSelected = true
                setSingleLine()
                text = fragment.getString(
                    R.string.comma_values,
                    city.cityName,
                    city.countryName
                )
                setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.constWhite
                    )
                )
            }
        }
    }
}
