package app.ui.input

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A field of the applicant-data form whose value is picked from a list of names; the keyboard
 * can't edit it, a tap opens the list.
 */
class DropdownFieldView(context: Context) : TextInputFieldView(context) {

    private var items = emptyArray<String>()

    init {
        editText?.keyListener = null
        editText?.setOnClickListener { showItems() }
    }

    fun setItems(items: Array<String>) {
        this.items = items
    }

    private fun showItems() {
        MaterialAlertDialogBuilder(context)
            .setTitle(label)
            .setItems(items) { dialog, which ->
                value = items[which]
                error = null
                dialog.dismiss()
            }
            .show()
    }
}
