/*
 * Click handler for a history row: a click on any view passes the presentation's detailHistory to
 * the onDetailClick callback.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.transactions.DetailHistory
import com.landedor.entity.transactions.HistoryPresentation

internal class DetailHistoryClickListener(
    private val onDetailClick: (DetailHistory) -> Unit,
    private val presentation: HistoryPresentation
) : (View) -> Unit {

    override fun invoke(v: View) = onDetailClick(presentation.detailHistory)
}
