/*
 * Shared helpers for parsing and formatting numbers, null defaults, measuring views, building
 * request bodies and drawing QR bitmaps. Each helper lives on the CommonUtils object, and most are
 * also exposed as top-level or extension functions. Number formatting uses English symbols, so '.'
 * is the decimal mark whatever the device locale. Text is parsed by parseNumber, split by
 * splitDecimal and wrapped in a PrettyCount. adjustPagerHeight relies on measureHeight for each
 * page.
 */
package app.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.storage.ResourceProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.landedor.entity.account.PrettyCount
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import landedor.com.R

object CommonUtils {


    /**
     * Uses the system display density, not that of a given context, so 8 dp on a 2.75-density
     * screen gives 22.0 px.
     */
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    fun longOrZero(long: Long?): Long = long ?: 0

    fun intOrZero(int: Int?): Int = int ?: 0

    fun parseIntSafe(str: String): Int = str.toIntOrNull() ?: 0

    fun doubleOrZero(double: Double?): Double = double ?: 0.0

    fun doubleOrMinusOne(double: Double?): Double = double ?: -1.0

    /**
     * Trims leading and trailing whitespace; a null Editable gives an empty string.
     */
    fun textOrEmpty(editable: Editable?): String = editable?.trim()?.toString().orEmpty()

    fun isZero(number: Double): Boolean = number.equals(0.0)

    fun isZeroInt(number: Int): Boolean = number.equals(0)

    /**
     * The condition runs on each call, and the value comes back unchanged unless it returns true.
     */
    fun <T> nullIf(value: T, condition: () -> Boolean): T? {
        return if (condition()) null else value
    }

    fun setTextIfEmpty(editText: EditText, text: String?) {
        if (editText.text.isNullOrBlank()) editText.setText(text)
    }

    /**
     * Formats through "%.Nf" and parses the text back; the English locale keeps '.' as the
     * separator so toFloat can read it, e.g. 2.346f with 2 gives 2.35f.
     */
    fun roundFloat(num: Float, roundingNumber: Int): Float =
            String.format(Locale.ENGLISH, "%.${roundingNumber}f", num).toFloat()

    /**
     * Uses the same pattern but keeps the string, so trailing zeros stay: 3.1 with 2 gives "3.10".
     */
    fun formatFixed(number: Double, fixedNumber: Int): String =
            String.format(Locale.ENGLISH, "%.${fixedNumber}f", number)

    /**
     * Groups thousands with spaces and pads to at least min fraction digits, so 1234.5 gives "1
     * 234.50".
     */
    fun formatDecimal(number: Double, min: Int = 2, max: Int = 10): String {
        val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
        formatter.minimumFractionDigits = min
        formatter.maximumFractionDigits = max
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
        decimalFormatSymbols.groupingSeparator = ' '
        decimalFormatSymbols.decimalSeparator = '.'
        formatter.decimalFormatSymbols = decimalFormatSymbols
        return formatter.format(number)
    }

    /**
     * Splits formatDecimal output at the dot; its default of two minimum fraction digits always
     * yields a dot, so 1234.5 gives ("1 234", "50").
     */
    fun splitDecimal(number: Double): Pair<String, String> {
        val formatted = formatDecimal(number)
        return formatted.substringBefore(".") to formatted.substringAfter(".")
    }

    fun formatWithUnit(number: Double, unit: String, resources: ResourceProvider): String =
        resources.getFormattedString(R.string.space_values_not_translatable, formatPlain(number), unit)

    /**
     * The rate is formatted with no minimum fraction digits, so 3.0 shows as "3" and 2.5 as "2.5".
     */
    fun formatExchangeRate(rate: Double, amount: String, unit: String, resources: ResourceProvider): String =
        resources.getFormattedString(R.string.per_unit_exchange_rate, amount, formatDecimal(rate, 0), unit)

    /**
     * Commas are set as the grouping mark and then stripped, leaving no grouping; up to 12
     * fraction digits are kept and none are padded, so 1234.5 gives "1234.5" and 1234.0 gives
     * "1234".
     */
    fun formatPlain(number: Double): String {
        val decimalFormat = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
        decimalFormat.maximumFractionDigits = 12
        val symbols = DecimalFormatSymbols(Locale.ENGLISH)
        symbols.groupingSeparator = ','
        symbols.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = symbols
        return decimalFormat.format(number).replace(",", "")
    }

    /**
     * Measures at the view's current exact width with unspecified height, so the result is the
     * height its content wants at that width; this also overwrites the view's measured size.
     */
    fun measureHeight(with: View): Int {
        with.measure(
                View.MeasureSpec.makeMeasureSpec(with.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return with.measuredHeight
    }

    /**
     * The given list is not changed: action edits a mutable copy, and a further read-only copy is
     * returned.
     */
    fun <T> mutateCopy(list: List<T>, action: MutableList<T>.() -> Unit): List<T> {
        val mutCopy = list.toMutableList()
        action.invoke(mutCopy)
        return mutCopy.toList()
    }


    /**
     * Keeps only digits and dots, so spaces, units and any minus sign are dropped: "1 234.50 USD"
     * gives 1234.5; text that still does not parse, such as one with two dots, gives 0.0.
     */
    fun parseNumber(str: String): Double =
        str.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0

    fun parseAndSplit(str: String): Pair<String, String> = splitDecimal(parseNumber(str))

    /**
     * Parses and splits count, so "1 234.5 USD" becomes whole part "1 234" and fraction "50" in
     * the PrettyCount.
     */
    fun toPrettyCount(count: String, prefix: String, editable: Boolean = false): PrettyCount {
        val split = parseAndSplit(count)
        return PrettyCount(split.first, split.second, prefix, editable)
    }


    fun adjustPagerHeight(pager: ViewPager2, position: Int, positionOffset: Float) {
        // Assumes the ViewPager2's first child is its internal RecyclerView and that it uses a
        // LinearLayoutManager.
        val layoutManager =
            (pager.getChildAt(0) as RecyclerView).layoutManager as LinearLayoutManager
        // Nothing changes when the current page has no laid-out view.
        val view1 = layoutManager.findViewByPosition(position) ?: return
        val view2 = layoutManager.findViewByPosition(position + 1)
        val height1 = measureHeight(view1)
        // Blends the two page heights by the scroll offset: 200 px and 300 px at offset 0.25 give
        // 225; on the last page there is no next view, so the current height is kept.
        val height =
            if (view2 != null)
                height1 + ((measureHeight(view2) - height1) * positionOffset).toInt()
            else height1
        val parameters = pager.layoutParams
        parameters.height = height
        pager.layoutParams = parameters
        pager.invalidate()
    }

    /**
     * Filters the same way as parseNumber but yields a Float, or 0f when parsing fails.
     */
    fun parseFloatSafe(str: String): Float =
        str.filter { it.isDigit() || it == '.' }.toFloatOrNull() ?: 0f

    // Form-encodes only the pairs with a non-empty name and a non-null value
    fun buildQuery(vararg props: Pair<String?, Any?>): FormBody {
        val builder = FormBody.Builder()
        props.forEach {
            if (!it.first.isNullOrEmpty() && it.second != null) {
                // Values are sent as their toString() text.
                builder.add(it.first.toString(), it.second.toString())
            }
        }
        return builder.build()
    }

    /**
     * ArrayList values become JSON arrays and other non-null values are put as they are; null
     * values are left out unless returnNull is set, in which case they are written as JSON null.
     * So ("a" to 1, "b" to null) gives {"a":1} or {"a":1,"b":null}.
     */
    fun toJsonBody(items: Array<out Pair<String, Any?>>, returnNull: Boolean = false): RequestBody {
        val json =
                JSONObject().also { json ->
                    items.forEach {
                        val value = it.second
                        if (value != null) {
                            json.putOpt(it.first, if (value is ArrayList<*>) JSONArray(value) else value)
                        } else if (returnNull) {
                            json.putOpt(it.first, JSONObject.NULL)
                        }
                    }
                }
        return json.toString().toRequestBody("application/json".toMediaType())
    }

    fun createQrBitmap(qrCodeContent: String, size: Int): Bitmap? {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // If encoding fails, the method returns null rather than a partly drawn bitmap.
        runCatching {
            val encoded = QRCodeWriter().encode(qrCodeContent, BarcodeFormat.QR_CODE, size, size)

            for (i in 0 until size) {
                // Set matrix cells become black pixels and clear cells white, with the pixel and
                // the cell taken at the same i, j.
                for (j in 0 until size) bitmap.setPixel(i, j, if (encoded[i, j]) Color.BLACK else Color.WHITE)
            }
        }.onFailure { return null }
        return bitmap
    }
}

/**
 * These top-level and extension functions only forward to CommonUtils, so both call styles give
 * the same results.
 */
fun dpToPx(dp: Int): Float = CommonUtils.dpToPx(dp)

fun Double.isZero(): Boolean = CommonUtils.isZero(this)

fun Int.isZeroInt(): Boolean = CommonUtils.isZeroInt(this)

fun Int?.intOrZero(): Int = CommonUtils.intOrZero(this)

fun Long?.longOrZero(): Long = CommonUtils.longOrZero(this)

fun Double?.doubleOrZero(): Double = CommonUtils.doubleOrZero(this)

/**
 * orZero gives the same default as doubleOrZero, and its Long form matches longOrZero.
 */
fun Double?.orZero(): Double = CommonUtils.doubleOrZero(this)

fun Long?.orZero(): Long = CommonUtils.longOrZero(this)

fun Double.formatDecimal(min: Int = 2, max: Int = 10): String = CommonUtils.formatDecimal(this, min, max)

fun Double.formatPlain(): String = CommonUtils.formatPlain(this)

fun formatFixed(number: Double, decimalPlacesCount: Int): String = CommonUtils.formatFixed(number, decimalPlacesCount)

fun Float.roundFloat(roundingNumber: Int): Float = CommonUtils.roundFloat(this, roundingNumber)

fun String.parseNumber(): Double = CommonUtils.parseNumber(this)

fun Double.splitDecimal(): Pair<String, String> = CommonUtils.splitDecimal(this)

fun parseAndSplit(str: String): Pair<String, String> = CommonUtils.parseAndSplit(str)

fun <T> T.nullIf(condition: () -> Boolean): T? = CommonUtils.nullIf(this, condition)

fun EditText.setTextIfEmpty(text: String?) = CommonUtils.setTextIfEmpty(this, text)

fun <T> List<T>.mutateCopy(action: MutableList<T>.() -> Unit): List<T> = CommonUtils.mutateCopy(this, action)

fun adjustPagerHeight(pager: ViewPager2, position: Int, positionOffset: Float) = CommonUtils.adjustPagerHeight(pager, position, positionOffset)

fun toJsonBody(items: Array<out Pair<String, Any?>>, returnNull: Boolean = false): RequestBody = CommonUtils.toJsonBody(items, returnNull)
