/*
 * View click listener that ignores the clicked view and passes its captured jet presentation to
 * the callback.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.services.jets.JetPresentation

class JetPresentationClickHandler(
    private val onClick: (JetPresentation) -> Unit,
    private val presentation: JetPresentation
) : (View) -> Unit
{
    override fun invoke(view: View) {
        onClick.invoke(presentation)
    }
}
