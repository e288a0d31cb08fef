/*
 * Forwards a click to onClick with the captured item; the clicked view is ignored.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.ServiceItem

class ServiceItemClickListener(val onClick: (ServiceItem) -> Unit,
        val item: ServiceItem) : (View) -> Unit {
    override fun invoke(v: View) {
        onClick(item)
    }
}
