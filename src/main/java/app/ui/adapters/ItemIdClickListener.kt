/*
 * Click listener that reads the wrapped item's id when clicked and passes it to onClick.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.Stateful
import com.landedor.entity.survey.IdText

class ItemIdClickListener(val onClick: (Int) -> Unit, val stateful: Stateful<IdText>) :
    (View) -> Unit {
    override fun invoke(view: View) {
        onClick(stateful.item.id)
    }
}
