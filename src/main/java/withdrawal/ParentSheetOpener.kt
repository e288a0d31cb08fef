/*
 * Click callback that shows a new PrideZaFragment through the parent fragment manager, with no
 * tag.
 */
package withdrawal

import android.view.View
import prideZa.PrideZaFragment

internal class ParentSheetOpener(private val fragment: WithdrawalFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        PrideZaFragment().show(fragment.parentFragmentManager, null)
    }
}
