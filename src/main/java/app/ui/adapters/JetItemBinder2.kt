/*
 * Fills a jet card and wires its click. The preview, name and click target come from the
 * presentation captured at construction. Seats, flight time, cabin height and price come from the
 * bind-time item, so both must be the same jet for the card to be consistent.
 */
package app.ui.adapters

import app.databinding.JetItemBinding
import app.svg.loadWithPlaceholders
import com.landedor.entity.services.jets.JetPresentation
import ui.binding.ViewBindingHelper

class JetItemBinder2(
    private val adapter: ViewBindingHelper<JetPresentation, JetItemBinding>,
    private val presentation: JetPresentation,
    private val onClick: (JetPresentation) -> Unit
) : (JetItemBinding, JetPresentation) -> Unit
{
    override fun invoke(binding: JetItemBinding, item: JetPresentation) {
        adapter.setClickListener(JetPresentationClickHandler(onClick, presentation))
        binding.ivPreview.loadWithPlaceholders(presentation.previewUrl)
        binding.tvName.setText(presentation.name)
        binding.tvSeats.setText(item.seatingCount.toString())
        binding.tvFlightTime.setText(item.prettyFlightTime)
        binding.tvCabinHeight.setText(item.prettyCabinHeight)
        binding.tvPrice.setText(item.prettyPrice)
    }
}
