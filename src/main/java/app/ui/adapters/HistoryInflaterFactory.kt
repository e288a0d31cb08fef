/*
 * Supplies a LayoutInflater built from the parent view's context, so inflated rows use that
 * context's theme.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object HistoryInflaterFactory : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
