/*
 * Returns a LayoutInflater from the parent view's context, so inflated views take its theme.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

internal object FooterInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
