/*
 * Click handler that ignores the clicked view and passes the item's period to onClick.
 */
package app.list.bind

import android.view.View
import com.landedor.entity.Stateful
import export.Period2
import export.PeriodPresentation

class ItemClickListener(
  val onClick: (Period2) -> Unit,
  val item: Stateful<PeriodPresentation>
) : (View) -> Unit {
  override fun invoke(view: View) {
    onClick(item.item.period)
  }
}
