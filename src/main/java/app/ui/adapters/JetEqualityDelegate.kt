/*
 * Compares two jets with ==, so the result depends entirely on JetPresentation's equals.
 */
package app.ui.adapters

import com.landedor.entity.services.jets.JetPresentation

object JetEqualityDelegate : Function2<JetPresentation, JetPresentation, Boolean> {
    override fun invoke(
        oldItem: JetPresentation,
        newItem: JetPresentation,
    ): Boolean {
        return oldItem == newItem
    }
}
