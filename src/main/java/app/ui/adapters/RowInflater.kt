/*
 * Returns a LayoutInflater built from the parent ViewGroup's context.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

class RowInflater : (Any?) -> Any? {
    override operator fun invoke(
        parent: Any?
    ): Any? =     LayoutInflater.from((parent as ViewGroup).context)
}
