/*
 * Parses a history item's date string with the yyyy.MM.dd pattern, using a new formatter on each
 * call; text that does not match throws ParseException.
 */
package app.di.pages

import com.landedor.entity.transactions.HistoryPresentation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateParser : (HistoryPresentation) -> Date? {
    override fun invoke(
        item: HistoryPresentation
    ) = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(item.date)
}
