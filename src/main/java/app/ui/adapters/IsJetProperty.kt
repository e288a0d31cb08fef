/*
 * True only when the item is a JetProperty; null gives false.
 */
package app.ui.adapters

import com.landedor.entity.services.jets.JetProperty

class IsJetProperty : (Any?) -> Any? {
    override operator fun invoke(
        item: Any?
    ): Any? =     item is JetProperty
}
