package app.ui.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import landedor.com.R

/**
 * A text field of the applicant-data form: its label above a text input. The form's other field
 * views build on it.
 */
open class TextInputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.sns_applicantDataFieldViewStyle,
    @StyleRes defStyleRes: Int = 0
) : BaseApplicantDataFieldView(context, attrs, defStyleAttr) {

    /** The layout inflated into the field: a label (sns_label) and an input layout (sns_data_field). */
    open val layoutId: Int
        get() = R.layout.sns_view_applicant_data_field

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        inputLayout = findViewById(R.id.sns_data_field)
    }

    override var label: CharSequence
        get() = tvLabel?.text ?: ""
        set(value) {
            tvLabel?.text = value
        }
}
