/*
 * Parses a history item's yyyy.MM.dd date string into a Date, using the device's default locale;
 * text that does not match makes parse throw ParseException.
 */
package app.history

import com.landedor.entity.transactions.HistoryPresentation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateParser {

  val parser: (HistoryPresentation) -> Date? =
    { SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(it.date) }
}
