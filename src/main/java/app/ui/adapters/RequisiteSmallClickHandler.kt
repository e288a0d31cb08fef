/*
 * Click listener that ignores the view and sends the id of the wrapped RequisiteSmall to the
 * callback.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.Loadable
import com.landedor.entity.withdrawal.RequisiteSmall

class RequisiteSmallClickHandler(
    private val onClick: (id: Int) -> Unit,
    private val loadable: Loadable<RequisiteSmall>
) : (View) -> Unit
{
    override fun invoke(view: View) {
        onClick.invoke(loadable.item.id)
    }
}
