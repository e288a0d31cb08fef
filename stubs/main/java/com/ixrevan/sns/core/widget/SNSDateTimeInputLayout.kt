// Stand-in for the identity-verification SDK's date-and-time input (the SDK is a third-party
// verification service that no package registry serves): a text input whose date and time are typed
// in the field's format, or picked (a tap: Material's date picker, then its time picker) and written
// in that format.
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import java.text.DateFormat
import java.util.Date

class SNSDateTimeInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs) {

    private var format: DateFormat = DateFormat.getDateTimeInstance()

    /** The format a picked date and time is written in. */
    val dateFormat: DateFormat get() = format

    fun setDateFormatter(format: DateFormat) {
        this.format = format
        editText?.setOnClickListener { G() }
    }

    /** Opens the date picker, then the time picker; the picked moment is written into the field. */
    fun G() {
        val manager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        val date = MaterialDatePicker.Builder.datePicker().build()
        date.addOnPositiveButtonClickListener { millis ->
            val time = MaterialTimePicker.Builder().build()
            time.addOnPositiveButtonClickListener {
                editText?.setText(format.format(Date(millis + (time.hour * 60L + time.minute) * 60_000L)))
            }
            time.show(manager, "SNSDateTimeInputLayout.time")
        }
        date.show(manager, "SNSDateTimeInputLayout")
    }
}
