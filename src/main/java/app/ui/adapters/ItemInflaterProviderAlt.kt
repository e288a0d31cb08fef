/*
 * Provides a LayoutInflater tied to the parent's context and its theme.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object ItemInflaterProviderAlt : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
