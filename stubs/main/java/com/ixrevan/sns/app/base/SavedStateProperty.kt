// Stand-in for the identity-verification SDK's saved-state delegate (the SDK is a third-party
// verification service that no package registry serves): a property kept in the screen model's
// SavedStateHandle under a key (or the default while none is kept), so it survives the process
// being recreated; a screen model also reads it with get().
package app.base

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SavedStateProperty<T>(
    private val handle: SavedStateHandle,
    private val key: String,
    private val default: T? = null,
) : ReadWriteProperty<Any, T?> {

    fun get(): T? = if (handle.contains(key)) handle[key] else default

    override fun getValue(thisRef: Any, property: KProperty<*>): T? = get()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        handle[key] = value
    }
}
