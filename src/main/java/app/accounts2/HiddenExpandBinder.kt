/*
 * Swaps the hidden title's arrow, up when open and down when closed. The hidden list's own
 * animation is started by AccountsBlockFragment.render instead.
 */
package app.accounts2

import app.ui.ViewUtils.setDrawables
import com.landedor.home.databinding.FragmentAccountsBlockBinding

internal class HiddenExpandBinder(private val binding: FragmentAccountsBlockBinding) : (Boolean) -> Unit {
    override fun invoke(isOpened: Boolean) {
        with(binding) {
            tvHiddenTitle.setDrawables(rightDrawable = if (isOpened) landedor.com.R.drawable.ic_arrow_up else landedor.com.R.drawable.ic_arrow_down)
        }
    }
}
