/*
 * Shows a jet's specifications as a list of title/value rows. Once the view exists, the JetDetail
 * from the fragment arguments fills a fixed series of rows in the bound layout. Each row is shown
 * only when its value is non-null, so the page shrinks to the specs the jet actually has.
 */
package app.telberel.flightdetails

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.landedor.entity.services.jets.JetDetail
import com.landedor.global.utils.FragmentViewBindingDelegate
import screens.FragmentJetSpecificationsPageBinding
import app.ui.MemoizedFunction
import landedor.com.R

/**
 * The Fragment constructor inflates the layout from the resource id. The arguments must hold a
 * JetDetail under arg_jet_details before the view is created, because onViewCreated reads it.
 */
class JetSpecificationsFragment : Fragment(R.layout.fragment_jet_specifications_page) {
    // Reads the jet details passed in the fragment arguments
    private val jetDetails by MemoizedFunction { fragment: Fragment ->
        val details = fragment.arguments?.get("arg_jet_details")
        // A value of another type under the key fails here with a descriptive message instead of
        // at the cast below.
        if (details != null && details !is JetDetail) {
            throw ClassCastException("Property arg_jet_details has different class type")
        }
        // A missing key leaves details null, and casting null to the non-null JetDetail type also
        // throws, so this property never yields null.
        details as JetDetail
    }
    /**
     * Binds the fragment's view through the generated bind function, and it is read only inside
     * onViewCreated, after the view exists.
     */
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentJetSpecificationsPageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting isVisible to false sets GONE, so a row with a null value takes no space. For
        // example, with crew = null the crew row drops out and the rows below move up, while its
        // title and value are still assigned.
        viewBinding.maxFlightAltitude.root.isVisible = jetDetails.maxFlightAltitude != null
        viewBinding.maxFlightAltitude.title.text = getString(R.string.maximum_flight_altitude)
        viewBinding.maxFlightAltitude.value.text = jetDetails.maxFlightAltitude

        viewBinding.maxTakeoffWeight.root.isVisible = jetDetails.maxTakeoffWeight != null
        viewBinding.maxTakeoffWeight.title.text = getString(R.string.maximum_takeoff_weight)
        viewBinding.maxTakeoffWeight.value.text = jetDetails.maxTakeoffWeight

        viewBinding.crew.root.isVisible = jetDetails.crew != null
        viewBinding.crew.title.text = getString(R.string.crew)
        viewBinding.crew.value.text = jetDetails.crew

        viewBinding.cabinLength.root.isVisible = jetDetails.cabinLength != null
        viewBinding.cabinLength.title.text = getString(R.string.cabin_length)
        viewBinding.cabinLength.value.text = jetDetails.cabinLength

        viewBinding.cabinVolume.root.isVisible = jetDetails.cabinVolume != null
        viewBinding.cabinVolume.title.text = getString(R.string.cabin_volume)
        viewBinding.cabinVolume.value.text = jetDetails.cabinVolume

        viewBinding.cabinWidth.root.isVisible = jetDetails.cabinWidth != null
        viewBinding.cabinWidth.title.text = getString(R.string.cabin_width)
        viewBinding.cabinWidth.value.text = jetDetails.cabinWidth

        viewBinding.jetLength.root.isVisible = jetDetails.jetLength != null
        viewBinding.jetLength.title.text = getString(R.string.aircraft_length)
        viewBinding.jetLength.value.text = jetDetails.jetLength

        viewBinding.jetHeight.root.isVisible = jetDetails.jetHeight != null
        viewBinding.jetHeight.title.text = getString(R.string.aircraft_height)
        viewBinding.jetHeight.value.text = jetDetails.jetHeight

        viewBinding.wingspan.root.isVisible = jetDetails.wingspan != null
        viewBinding.wingspan.title.text = getString(R.string.wingspan)
        viewBinding.wingspan.value.text = jetDetails.wingspan

        viewBinding.engineProducer.root.isVisible = jetDetails.engineProducer != null
        viewBinding.engineProducer.title.text = getString(R.string.engine_producer)
        viewBinding.engineProducer.value.text = jetDetails.engineProducer

        // The divider below is hidden whether or not this row is shown, so when enginesCount is
        // null the last visible row above still keeps its divider.
        viewBinding.enginesCount.root.isVisible = jetDetails.enginesCount != null
        // Last row: hide its divider
        viewBinding.enginesCount.root.findViewById<View>(R.id.view_divider).isVisible = false
        viewBinding.enginesCount.title.text = getString(R.string.engines_count)
        viewBinding.enginesCount.value.text = jetDetails.enginesCount
    }

    companion object {
    }
}
