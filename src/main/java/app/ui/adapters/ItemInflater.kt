/*
 * Returns a LayoutInflater for the parent's context; the parent must be a ViewGroup.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

class ItemInflater : (Any?) -> Any? {
    override operator fun invoke(
        parent: Any?
    ): Any? =     LayoutInflater.from((parent as ViewGroup).context)
}
