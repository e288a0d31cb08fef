/*
 * Turns a DetailHistory entity into the HistoryData shown by the detail sheet, using
 * ResourceProvider for strings, formats and colours. buildDetail formats the signed amount, the
 * date and the account title. It builds the list of clickable fields, a title-to-value map for
 * sharing, an explorer link, and comment colours chosen by whether a reject reason exists. Colour
 * lookups are lazy, so each is resolved on first use and then reused.
 */
package app.history.detail

import android.graphics.Color
import androidx.annotation.StringRes
import app.storage.ResourceProvider
import app.ui.BlockExplorer
import app.ui.CommonUtils
import app.ui.DateTimeHelper
import com.landedor.entity.SimpleField
import com.landedor.entity.transactions.DetailHistory
import landedor.com.R

class HistoryDetailMapper(
    val resourceProvider: ResourceProvider
) {

  private val errorColor by lazy { resourceProvider.getColor(R.color.colorError) }
  private val blackColor by lazy { resourceProvider.getColor(R.color.black) }
  private val errorTintColor by lazy { resourceProvider.getColor(R.color.colorError12) }
  private val grayColor by lazy { resourceProvider.getColor(R.color.gray2) }

  /**
   * The result is null when reformatIsoDate cannot reformat the date. The time is then not used
   * either.
   */
  private fun DetailHistory.formatDateTime(): String? =
      DateTimeHelper.reformatIsoDate(date)?.let {
        resourceProvider.getFormattedString(R.string.comma_values, it, time)
      }

  private fun getString(@StringRes id: Int) = resourceProvider.getString(id)

  /**
   * HistoryData is built with positional arguments, so the order below must match its constructor.
   */
  fun buildDetail(
      data: DetailHistory
  ) =
      data.run {
        // diff
        val (diffInteger, diffDecimal) = CommonUtils.splitDecimal(diff)
        // Only a positive diff gets the plus format. Zero and negative values keep the integer
        // part exactly as splitDecimal returned it.
        val fDiffInteger = if (diff > 0.0)
          resourceProvider.getFormattedString(R.string.plus_value, diffInteger)
        else
          diffInteger

        val fDiffDecimal = resourceProvider.getFormattedString(R.string.dot_value, diffDecimal)

        // The amount as shown, e.g. "+12.34 USD".
        val sum = resourceProvider.getFormattedString(R.string.space_values, fDiffInteger + fDiffDecimal, currency)

        //date
        val dateTime = data.formatDateTime() ?: ""

        //name
        val receiver = resourceProvider.getFormattedString(
            R.string.account_s,
            name ?: currency
        )

        // A null or unparsable colour string gives null rather than throwing.
        val parsedColorObject = kotlin.runCatching { Color.parseColor(currencyColor) }.getOrNull()

        // Fields appear in this order, and any null entry is dropped. The receiver and withdraw id
        // fields also pass true as a third argument. An empty txid is dropped here but is still
        // passed to explorerUrl.
        val fields = listOfNotNull(
            currency_from?.let { SimpleField(getString(R.string.exchange_from), it) },
            currency_to?.let { SimpleField(getString(R.string.exchange_to), it) },
            exchange_rate_currency?.let {
              // A missing exchange_rate becomes an empty string before the currency, so only the
              // currency shows.
              SimpleField(
                  getString(R.string.exchange_rate),
                  resourceProvider.getFormattedString(
                      R.string.space_values,
                      exchange_rate ?: "",
                      it
                  ),
              )
            },
            way?.let {
              SimpleField(
                  getString(R.string.way),
                  it
              )
            },
            data.receiver?.let {
              SimpleField(
                  getString(R.string.receiver),
                  it,
                  true,
              )
            },
            wd_id?.let {
              SimpleField(
                  getString(R.string.withdraw_id),
                  it,
                  true,
              )
            }, txid?.takeIf { it.isNotEmpty() }?.let {
          SimpleField(
              getString(R.string.txid),
              it
          )
        }, wd_status_text?.let {
          SimpleField(
              getString(R.string.status),
              it
          )
        })

        // entries with a null or empty value are dropped
        val additional = mapOf(
            getString(R.string.transaction) to operation,
            getString(R.string.exchange_from) to currency_from,
            getString(R.string.exchange_to) to currency_to,
            getString(R.string.exchange_rate) to exchange_rate_currency?.let {
              resourceProvider.getFormattedString(
                  R.string.space_values,
                  exchange_rate ?: "",
                  it
              )
            },
            getString(R.string.date) to data.formatDateTime(),
            getString(R.string.sum) to sum,
            getString(R.string.way) to way,
            getString(R.string.receiver) to data.receiver,
            getString(R.string.txid) to txid,
            getString(R.string.withdraw_id) to wd_id,
            getString(R.string.status) to this.wd_status_text,
            getString(R.string.comment) to getCommentMessage(),
        ).filterValues { !it.isNullOrEmpty() } as Map<String, String>

        // The link comes from the way and txid pair, and the fragment hides its button when the
        // link is null or empty.
        val link = BlockExplorer.explorerUrl(way, txid)
        // A reject reason (non-null u_reason) gives the error colours. A null one gives the plain
        // black and gray colours.
        val tcColor = if (u_reason != null) errorColor else blackColor
        // The same u_reason check picks both the text colour and the card colour, so they always
        // change together.
        val cbColor = if (u_reason != null) errorTintColor else grayColor

        HistoryData(
            dateTime,
            //currency icon
            currency,
            currency,
            null,
            parsedColorObject,
            //title
            receiver,
            fields,
            additional,
            link,
            getCommentMessage(),
            //data block
            //text comment color
            tcColor,
            //background comment color
            cbColor,
            resourceProvider.getColor(diffColorRes),
            fDiffInteger,
            fDiffDecimal,
            operation,
            !isAdditionalBlockEmpty()
        )
      }
}
