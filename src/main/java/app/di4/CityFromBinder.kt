package app.di4

import com.landedor.entity.services.jets.TelbeRelCity

class CityFromBinder(
    private val fragment: JetsFragment
) : (TelbeRelCity?) -> Unit {
    override fun invoke(cityFrom: TelbeRelCity?) {
        // A null cityFrom leaves labels i and j unchanged.
        cityFrom?.let {
            fragment.binding.i.text = cityFrom.cityName
            fragment.binding.j.text = cityFrom.countryName
        }
    }
}
