/*
 * Date field filled from a picker rather than typed. init wires focus and click handling with id
 * 0, sets the end icon and drops the key listener so keys cannot edit the text. showDatePicker
 * writes the chosen date back in the default date format.
 */
package app.ui.input

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone
import images.DrawableProvider
import ui.ImageAssets
import landedor.com.R
import app.ui.input.TextInputFieldView as BaseInputFieldView

internal class DateInputFieldView @JvmOverloads constructor(
    context: Context
) : BaseInputFieldView(
    context,
    null,
    R.attr.sns_applicantDataFieldViewStyle
) {
    init {
        isFocusable = true
        isFocusableInTouchMode = true
        inputLayout?.editText?.onFocusChangeListener =
            FocusDispatcher(this, 0)
        inputLayout?.editText?.setOnClickListener(ClickActionListener(this, 0))
        inputLayout?.endIconDrawable = (ImageAssets.getDrawableProvider() as DrawableProvider).getDrawable(context, "iconMore")
        inputLayout?.editText?.keyListener = null
    }

    fun showDatePicker() {
        // Both the calendar and the format use UTC, since MaterialDatePicker selections are UTC
        // milliseconds, so the written date does not shift by a day.
        val value = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val format = DateFormat.getDateInstance().apply {
            timeZone = value.timeZone
        }

        // Empty or unparsable text is ignored, so the picker opens at the current moment.
        runCatching {
            value.time = format.parse(this.value)!!
        }

        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(value.timeInMillis)
            .build().apply {
                addOnPositiveButtonClickListener {
                    value.timeInMillis = it
                    this@DateInputFieldView.value = format.format(value.time)
                    error = null
                }
            }

        // The view's context must be a FragmentActivity, or this cast throws.
        picker.show((context as FragmentActivity).supportFragmentManager, null)
    }
}
