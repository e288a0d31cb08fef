/*
 * Click listener that passes only the numeric id of the captured IdName to the callback, without
 * its name or selection state.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.Stateful
import com.landedor.entity.services.jets.IdName

internal class IdNameClickListener(
    private val onIdClick: (Int) -> Unit,
    private val stateful: Stateful<IdName>
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        onIdClick(stateful.item.id)
    }
}
