/*
 * Obtains a LayoutInflater from the context of the parent ViewGroup it is given.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

internal object GridInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
