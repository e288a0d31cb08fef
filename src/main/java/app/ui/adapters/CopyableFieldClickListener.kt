/*
 * Click handler for a field row that forwards the field to the copy callback only when its
 * copyable flag is set; otherwise a click does nothing.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.SimpleField

internal class CopyableFieldClickListener(
    private val field: SimpleField,
    private val onCopy: (SimpleField) -> Unit
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        if (field.copyable) onCopy(field)
    }
}
