// Stand-in for the identity-verification SDK's saved-state delegate (the SDK is a third-party
// verification service that no package registry serves): a property kept in the screen model's
// SavedStateHandle under a key, so it survives the process being recreated.
package app.base

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SavedStateProperty<T>(private val handle: SavedStateHandle, private val key: String) : ReadWriteProperty<Any, T?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T? = handle[key]

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        handle[key] = value
    }
}
