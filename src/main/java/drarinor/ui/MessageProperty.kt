/*
 * Selector function reading the nullable message out of a PurchaseStore.State.
 */
package drarinor.ui

import com.landedor.entity.Message

val MessageProperty: (PurchaseStore.State) -> Message? = PurchaseStore.State::message
