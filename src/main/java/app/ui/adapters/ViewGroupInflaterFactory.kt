/*
 * Returns a LayoutInflater for the context of the given parent view group.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewGroupInflaterFactory : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater = LayoutInflater.from(viewGroup.context)
}
