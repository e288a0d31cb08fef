/*
 * Click listener that ignores the view and forwards the type string of the wrapped Language to the
 * selection callback.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.Stateful
import com.landedor.entity.user.Language

class LanguageClickHandler(
    private val onSelect: (type: String) -> Unit,
    private val stateful: Stateful<Language>
) : (View) -> Unit
{
    override fun invoke(v: View) {
        onSelect.invoke(stateful.item.type)
    }
}
