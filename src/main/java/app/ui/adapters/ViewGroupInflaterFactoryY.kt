/*
 * Returns a LayoutInflater built from the given parent view group's context.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewGroupInflaterFactoryY : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
