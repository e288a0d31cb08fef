/*
 * Inflates item_account without attaching it to parent, which only supplies layout params, and
 * wraps the root in a SelectableItemBinding.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SelectableItemBinding
import landedor.com.R

object AccountItemBinder : Function2<LayoutInflater, ViewGroup, SelectableItemBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): SelectableItemBinding {
        return SelectableItemBinding.bind(
            layoutInflater.inflate(R.layout.item_account, parent, false),
        )
    }
}
