package app.list.bind

import android.view.View
import com.landedor.entity.Stateful
import export.ExportFormat

/**
 * Click handler that ignores the view and passes the whole ExportFormat to onClick.
 */
class NamedItemClickListener(
  val onClick: (ExportFormat) -> Unit,
  val item: Stateful<ExportFormat>
) : (View) -> Unit {
  override fun invoke(view: View) {
    onClick(item.item)
  }
}
