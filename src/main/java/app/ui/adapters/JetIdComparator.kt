/*
 * Two jets count as the same item when their id values match, whatever else differs.
 */
package app.ui.adapters

import com.landedor.entity.services.jets.JetPresentation

object JetIdComparator : Function2<JetPresentation, JetPresentation, Boolean> {
    override fun invoke(
        jetPresentation1: JetPresentation,
        jetPresentation2: JetPresentation,
    ): Boolean {
        return jetPresentation1.id == jetPresentation2.id
    }
}
