/*
 * Gives the LayoutInflater for a parent view, taken from that parent's context.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

internal object ListInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
