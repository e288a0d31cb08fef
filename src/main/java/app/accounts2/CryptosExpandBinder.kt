/*
 * Reacts to the crypto open flag. It starts the list's show or hide animation and shows an up
 * arrow on the title when open, or a down arrow when closed.
 */
package app.accounts2

import app.ui.ViewUtils.postAnimation
import app.ui.ViewUtils.setDrawables
import com.landedor.home.databinding.FragmentAccountsBlockBinding

internal class CryptosExpandBinder(private val binding: FragmentAccountsBlockBinding) : (Boolean) -> Unit {
    override fun invoke(isOpened: Boolean) {
        with(binding) {
            rvCryptoAccounts.postAnimation(isOpened)
            tvCryptoTitle.setDrawables(rightDrawable = if (isOpened) landedor.com.R.drawable.ic_arrow_up else landedor.com.R.drawable.ic_arrow_down)
        }
    }
}
