/*
 * Abstract base for labelled applicant data fields on a ConstraintLayout. Subclasses assign
 * inputLayout, and error, value and hint then read and write through its edit text. Accessors are
 * null-safe, so before assignment error and hint read null and writes are dropped.
 */
package app.ui.input

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import landedor.com.R
import landedor.com.R.id as ViewIds

abstract class BaseApplicantDataFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = R.attr.sns_applicantDataFieldViewStyle
) : ConstraintLayout(context, attrs, defStyle) {

    internal var inputLayout: TextInputLayout? = null

    abstract var label: CharSequence
    val editText: EditText?
        get() = inputLayout?.editText

    /**
     * Looked up by id on every access, so it is null when the subclass layout has no sns_label
     * view.
     */
    internal val tvLabel: TextView?
        get() = findViewById(ViewIds.sns_label)

    var error: CharSequence?
        get() = inputLayout?.error
        set(value) {
            inputLayout?.error = value
        }

    var value: String
        get() = inputLayout?.editText?.text.toString()
        set(value) {
            inputLayout?.editText?.setText(value)
        }

    var hint: CharSequence?
        get() = inputLayout?.editText?.hint
        set(value) {
            inputLayout?.editText?.hint = value
        }

    var onSubmitForm: Runnable? = null
}
