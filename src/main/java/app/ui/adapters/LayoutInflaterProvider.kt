/*
 * Produces a LayoutInflater from the parent's context, so inflated views get its theme.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterProvider : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
