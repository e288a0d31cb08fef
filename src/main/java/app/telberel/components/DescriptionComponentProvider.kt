/*
 * Exposes the shared FilterState to a DI component that depends on it.
 */
package app.telberel.components

import app.storage.FilterState
import di.Component

interface DescriptionComponentProvider : Component {

    fun getDetailsState(): FilterState

}
