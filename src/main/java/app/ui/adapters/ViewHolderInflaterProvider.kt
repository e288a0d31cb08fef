/*
 * Returns a LayoutInflater built from the view group's context, carrying its theme.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewHolderInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
