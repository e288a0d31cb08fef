/*
 * Binds a selectable language row. It shows the language title, shows the check image only while
 * the Stateful wrapper is selected, and installs a click listener that reports the language type.
 */
package app.ui.adapters

import android.view.View
import app.databinding.SelectableBinding
import com.landedor.entity.Stateful
import com.landedor.entity.user.Language
import ui.binding.ViewBindingHelper

class LanguageItemBinder(
    private val adapter: ViewBindingHelper<Stateful<Language>, SelectableBinding>,
    private val onSelect: (type: String) -> Unit
) : (SelectableBinding, Stateful<Language>) -> Unit
{
    override fun invoke(binding: SelectableBinding, item: Stateful<Language>) {
        binding.tvName.setText(item.item.title)
        // GONE rather than INVISIBLE, so an unselected row gives up the icon's layout space.
        binding.ivSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        adapter.setClickListener(LanguageClickHandler(onSelect, item))
    }
}
