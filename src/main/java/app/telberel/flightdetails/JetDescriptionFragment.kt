/*
 * Fills labelled title/value rows from a JetDetail read from the arguments under the key set by
 * AdditionalJetPropertiesFragment. Class and producer rows are always shown. Range, speed and
 * trunk volume rows are hidden when null or blank, while seats and cabin height rows are hidden
 * only when null.
 */
package app.telberel.flightdetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.MemoizedFunction
import com.landedor.entity.services.jets.JetDetail
import com.landedor.global.utils.FragmentViewBindingDelegate
import screens.FilterGridBinding
import landedor.com.R

class JetDescriptionFragment : Fragment(R.layout.fragment_jet_description_page) {

    /**
     * Throws if the argument has another type or is absent, because the cast targets non-null
     * JetDetail.
     */
    private val jetDetails by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_JET_DETAILS)
        if (value != null && value !is JetDetail) {
            throw ClassCastException("Property $ARG_JET_DETAILS has different class type")
        }
        value as JetDetail
    }

    private val viewBinding by FragmentViewBindingDelegate(this, FilterGridBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // No visibility check here, so this row and the producer row always show their names.
            jetClass.apply {
                title.text = getString(R.string.jet_class)
                value.text = jetDetails.jetClass.name
            }

            jetProducer.apply {
                title.text = getString(R.string.producer)
                value.text = jetDetails.producer.name
            }

            flightRange.apply {
                container.visibility = if (jetDetails.range.isNullOrBlank()) View.GONE else View.VISIBLE
                title.text = getString(R.string.flight_range)
                value.text = jetDetails.range
            }

            speed.apply {
                container.visibility = if (jetDetails.speed.isNullOrBlank()) View.GONE else View.VISIBLE
                title.text = getString(R.string.cruising_speed)
                value.text = jetDetails.speed
            }

            seatsCount.apply {
                // Hidden only for null, so zero passengers still shows the row with "0".
                container.visibility = if (jetDetails.passengers == null) View.GONE else View.VISIBLE
                title.text = getString(R.string.seats)
                value.text = jetDetails.passengers?.toString()
            }

            trunkVolume.apply {
                container.visibility = if (jetDetails.trunkVolume.isNullOrBlank()) View.GONE else View.VISIBLE
                title.text = getString(R.string.trunk_volume)
                value.text = jetDetails.trunkVolume?.toString()
            }

            cabinHeight.apply {
                // Checks only for null, so an empty but non-null height keeps the row visible with
                // an empty value.
                container.visibility = if (jetDetails.cabinHeight != null) View.VISIBLE else View.GONE
                // Unlike the other rows, this one hides its divider.
                container.findViewById<View>(R.id.view_divider).visibility = View.GONE
                title.text = getString(R.string.cabin_height)
                value.text = jetDetails.cabinHeight
            }
        }
    }

    private companion object {

        /**
         * Must stay equal to AdditionalJetPropertiesFragment's key, or jetDetails finds no
         * argument and throws.
         */
        const val ARG_JET_DETAILS = "arg_jet_details"

    }

}
