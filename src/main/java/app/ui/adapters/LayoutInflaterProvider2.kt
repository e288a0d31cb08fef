/*
 * Returns a LayoutInflater for the context of the parent view group.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterProvider2 : (ViewGroup) -> LayoutInflater {
    override fun invoke(p1: ViewGroup) = LayoutInflater.from(p1.context)
}
