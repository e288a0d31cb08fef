/*
 * Binds a button item: applies fixed margins to the button's layout params, shows the item's text
 * and forwards clicks to onClick.
 */
package app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonBinding

internal class MarginClickBinder(
    private val onClick: (View) -> Unit,
    private val marginLeft: Int,
    private val marginTop: Int,
    private val marginRight: Int,
    private val marginBottom: Int,
) : (ButtonBinding, ButtonItem) -> Unit {
    override fun invoke(
        binding: ButtonBinding,
        item: ButtonItem,
    ) {
        val view: View = binding.root
        // The cast requires the root to sit in a RecyclerView; reassigning layoutParams afterwards
        // requests a new layout with the margins.
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        view.layoutParams = layoutParams

        binding.root.text = item.text
        binding.root.setOnClickListener { onClick(it) }
    }
}
