/*
 * Reads the destination city out of the jets screen state so it can be used as a watched field.
 */
package app.di4

import com.landedor.entity.services.jets.TelbeRelCity

object CityToProperty : (JetsFeature.State) -> TelbeRelCity? {
    override fun invoke(state: JetsFeature.State): TelbeRelCity? {
        return state.cityTo
    }
}
