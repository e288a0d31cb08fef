/*
 * Formats transaction history entries and exposes colours and strings looked up through a
 * ResourceProvider.
 */
package app.transactions

import app.storage.ResourceProvider
import app.ui.DateTimeHelper
import com.landedor.entity.transactions.DetailHistory
import landedor.com.R

class TransactionFormatter(val resources: ResourceProvider) {
    /**
     * Returns null when reformatIsoDate gives null for the entry's date; otherwise the reformatted
     * date and the raw time are joined through the comma_values string resource.
     */
    fun formatDetail(history: DetailHistory): String? {
        return DateTimeHelper.reformatIsoDate(history.date)?.let { date ->
            resources.getFormattedString(R.string.comma_values, date, history.time)
        }
    }

    /**
     * Each colour is read on the first access to value and cached by its Lazy afterwards.
     */
    val colorError = lazy { resources.getColor(R.color.colorError) }
    val colorBlack = lazy { resources.getColor(R.color.black) }
    val colorError12 = lazy { resources.getColor(R.color.colorError12) }
    val colorGray2 = lazy { resources.getColor(R.color.gray2) }

    fun getString(resId: Int): String {
        return resources.getString(resId)
    }
}
