/*
 * Binds a popular-flight card. It attaches the click callback, then writes cities, jet name, seat
 * count, flight time, price and preview image. All values come from the presentation captured at
 * construction, and the i argument is ignored.
 */
package app.ui.adapters

import app.databinding.PopularFlightCardBinding
import app.svg.loadWithPlaceholders
import com.landedor.entity.services.jets.PopularFlightPresentation
import ui.binding.ViewBindingHelper

class PopularFlightBinder(val binder: ViewBindingHelper<PopularFlightPresentation, PopularFlightCardBinding>,
        val presentation: PopularFlightPresentation, val onClick: (PopularFlightPresentation) -> Unit) :
        (PopularFlightCardBinding, PopularFlightPresentation) -> Unit {
    override fun invoke(v: PopularFlightCardBinding, i: PopularFlightPresentation) {
        binder.setClickListener(PopularFlightClickListener(onClick, presentation))
        // isSelected is set because a TextView only scrolls a marquee while selected, should the
        // layout request marquee ellipsizing for long city names.
        v.cityFromText.apply { setSingleLine(); text = presentation.spannableCityFrom; isSelected = true }
        v.cityToText.apply { setSingleLine(); text = presentation.spannableCityTo; isSelected = true }
        v.jetNameText.text = presentation.jet.name
        v.seatsText.text = presentation.seatingCount.toString()
        v.flightTimeText.text = presentation.prettyFlightTime
        v.priceText.text = presentation.prettyPrice
        v.previewImage.loadWithPlaceholders(presentation.previewUrl, 0, 0, false)
    }
}
