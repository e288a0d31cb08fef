/*
 * Click handler that passes the wrapped PercentValue, not the Stateful, to onSelect; the clicked
 * view is ignored.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful

class PercentValueClickListener(val onSelect: (PercentValue) -> Unit,
        val state: Stateful<PercentValue>) : (View) -> Unit {
    override fun invoke(v: View) {
        onSelect(state.item)
    }
}
