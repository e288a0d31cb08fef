// Stand-in for the identity-verification SDK's date input (the SDK is a third-party verification
// service that no package registry serves): a text input whose date is typed in the field's format
// or picked in Material's date picker (G(), on a tap), which writes it in that format.
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.util.Date

class SNSDateInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs) {

    private var format: DateFormat = DateFormat.getDateInstance()

    fun setDateFormatter(format: DateFormat) {
        this.format = format
        editText?.setOnClickListener { G() }
    }

    /** Opens the date picker; the picked day is written into the field. */
    fun G() {
        val activity = context as? FragmentActivity ?: return
        val picker = MaterialDatePicker.Builder.datePicker().build()
        picker.addOnPositiveButtonClickListener { millis -> editText?.setText(format.format(Date(millis))) }
        picker.show(activity.supportFragmentManager, "SNSDateInputLayout")
    }
}
