/*
 * Runs for each item and installs a new PopularFlightBinder as the holder's onBind, capturing that
 * item so the card binds the current flight.
 */
package app.ui.adapters

import app.databinding.PopularFlightCardBinding
import com.landedor.entity.services.jets.PopularFlightPresentation
import ui.binding.ViewBindingHelper

class PopularFlightItemBinder(val onClick: (PopularFlightPresentation) -> Unit) :
        (ViewBindingHelper<PopularFlightPresentation, PopularFlightCardBinding>, PopularFlightPresentation) -> Unit {
    override fun invoke(vh: ViewBindingHelper<PopularFlightPresentation, PopularFlightCardBinding>, i: PopularFlightPresentation) {
        vh.onBind = PopularFlightBinder(vh, i, onClick)
    }
}
