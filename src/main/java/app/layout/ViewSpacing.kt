/*
 * Converts three fixed dp spacings into whole pixels once, at construction, and keeps the view's
 * context alongside them.
 */
package app.layout

import android.content.Context
import android.view.View
import app.ui.CommonUtils

class ViewSpacing(view: View) {

    val context: Context = view.context

    val spacingSmall = CommonUtils.dpToPx(10).toInt()
    val spacingMedium = CommonUtils.dpToPx(12).toInt()
    val spacingLarge = CommonUtils.dpToPx(16).toInt()
}
