/*
 * Supplies a LayoutInflater taken from the given view group's context, for inflating views under
 * that group.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewGroupInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
