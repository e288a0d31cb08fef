/*
 * Returns a LayoutInflater for the given ViewGroup's context; any other type throws
 * ClassCastException.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

class ViewInflater : (Any?) -> Any? {
    override operator fun invoke(
        viewGroup: Any?
    ): Any? =     LayoutInflater.from((viewGroup as ViewGroup).context)
}
