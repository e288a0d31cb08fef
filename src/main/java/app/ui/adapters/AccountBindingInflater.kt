/*
 * Inflates item_account unattached, the container only supplying layout params, and wraps the root
 * with SelectableItemBinding.bind.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SelectableItemBinding
import landedor.com.R

internal val AccountBindingInflater: (inflater: LayoutInflater, container: ViewGroup) -> SelectableItemBinding = {
inflater, container ->
    SelectableItemBinding.bind(
        inflater.inflate(R.layout.item_account, container, false)
    )
}
