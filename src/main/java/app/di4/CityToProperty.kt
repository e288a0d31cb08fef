package app.di4

import com.landedor.entity.services.jets.TelbeRelCity

/**
 * Returns the state's cityTo as is, including null.
 */
object CityToProperty : (JetsFeature.JetsState) -> TelbeRelCity? {
    override fun invoke(state: JetsFeature.JetsState): TelbeRelCity? {
        return state.cityTo
    }
}
