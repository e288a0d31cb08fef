/*
 * Function object that turns a history entry's date string, in year.month.day form, into a Date
 * using the default locale.
 */
package app.accountdetail

import com.landedor.entity.transactions.HistoryPresentation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object HistoryDateParser : (HistoryPresentation) -> Date? {
    override fun invoke(historyPresentation: HistoryPresentation): Date? {

        val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

        // SimpleDateFormat.parse throws ParseException when the text does not begin with a date in
        // that form.
        return dateFormat.parse(historyPresentation.date)
    }
}
