// Stand-in for the identity-verification SDK's option picker (the SDK is a third-party verification
// service that no package registry serves): a list of a select item's options; the one tapped goes
// to the callback, and closing the list without a choice tells it too.
package picker

import android.content.Context
import androidx.appcompat.app.AlertDialog

class OptionPicker(private val context: Context, private val options: List<QuestionnaireOption>, private val callback: PickerCallback) {

    data class QuestionnaireOption(val value: String, val title: String)

    interface PickerCallback {
        fun onDismiss()

        fun onOptionSelected(option: QuestionnaireOption)
    }

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setItems(options.map { it.title }.toTypedArray()) { _, which -> callback.onOptionSelected(options[which]) }
        .setOnDismissListener { callback.onDismiss() }
        .show()
}
