/*
 * Obtains a LayoutInflater from the given parent's context, so that views inflated with it use
 * that context.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object ParentInflaterProvider2 : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
