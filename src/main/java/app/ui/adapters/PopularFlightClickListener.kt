/*
 * Click handler that passes the presentation given at construction to onFlightClick, whatever view
 * was clicked.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.services.jets.PopularFlightPresentation

class PopularFlightClickListener(
    private val onFlightClick: (PopularFlightPresentation) -> Unit,
    private val presentation: PopularFlightPresentation,
) : (View) -> Unit {
    override operator fun invoke(view: View) = onFlightClick(presentation)
}
