package app.fragment.click

import android.view.View

/**
 * The jet filters' Reset: clears the picked classes and producers and moves both sliders back to
 * their bounds; nothing is applied until Apply.
 */
class ResetClickListener(private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = target as JetFiltersFragment
        fragment.showClasses(emptyList())
        fragment.showProducers(emptyList())
        with(fragment.viewBinding) {
            sliderNumberOfSeats.values = listOf(sliderNumberOfSeats.valueFrom, sliderNumberOfSeats.valueTo)
            sliderCabinHeight.values = listOf(sliderCabinHeight.valueFrom, sliderCabinHeight.valueTo)
        }
    }
}
