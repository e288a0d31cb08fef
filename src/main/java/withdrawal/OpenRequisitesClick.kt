/*
 * Any click on the view sends Reset to the withdrawal methods store.
 */
package withdrawal

import android.view.View

internal class OpenRequisitesClick(private val fragment: WithdrawalFragment2) : (View) -> Unit {
    override fun invoke(it: View) { fragment.getStore().accept(WithdrawalMethodsFeature.Event.Reset); }
}
