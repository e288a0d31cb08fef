/*
 * Gives back a LayoutInflater built from the view group's context, so inflated views share its
 * theme.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterProviderDelta : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(
        viewGroup: ViewGroup,
    ): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
