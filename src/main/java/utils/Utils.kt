/*
 * Top-level shorthands that forward each call unchanged to CommonUtils, DateTimeHelper or
 * ViewUtils, adding extension-call syntax and default arguments. They keep no state, so each
 * result is whatever the helper returns.
 */
package utils

import androidx.viewpager2.widget.ViewPager2
import app.ui.CommonUtils
import app.ui.DateTimeHelper
import app.ui.ViewUtils
import okhttp3.FormBody
import skeleton.LoadState

/**
 * Extension form of dpToPx below; both return the helper's Float.
 */
val Int.dp: Float get() = CommonUtils.dpToPx(this)

fun dpToPx(dp: Int): Float = CommonUtils.dpToPx(dp)

fun Double.isZero(): Boolean = CommonUtils.isZero(this)

fun Int?.orZero(): Int = CommonUtils.intOrZero(this)

fun doubleOrZero(double: Double?): Double = CommonUtils.doubleOrZero(double)

fun parseNumber(str: String): Double = CommonUtils.parseNumber(str)

fun parseInt(str: String): Int = CommonUtils.parseIntSafe(str)

/**
 * Without arguments the helper gets min 2 and max 10, so 1.5.formatDecimal() passes (1.5, 2, 10).
 */
fun Double.formatDecimal(min: Int = 2, max: Int = 10): String = CommonUtils.formatDecimal(this, min, max)

fun Double.formatPlain(): String = CommonUtils.formatPlain(this)

fun secondsToMillis(time: Long): Long = DateTimeHelper.secondsToMillis(time)

fun <T> List<T>.mutateCopy(action: MutableList<T>.() -> Unit): List<T> = CommonUtils.mutateCopy(this, action)

fun buildQuery(vararg props: Pair<String?, Any?>): FormBody = CommonUtils.buildQuery(*props)

fun adjustPagerHeight(pager: ViewPager2, position: Int, positionOffset: Float) = CommonUtils.adjustPagerHeight(pager, position, positionOffset)

fun LoadState.toggleState(on: Boolean) = with(ViewUtils) { toggleState(on) }
