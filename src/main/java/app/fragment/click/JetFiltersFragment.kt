/*
 * Screen for choosing jet search filters: class and producer picks, plus seat-count and
 * cabin-height ranges. The picks come from the saved instance state after recreation, or else from
 * the filter held by the flight search state, and are written back into the bundle on save.
 * Chooser results arrive through onIdNamesChosen and refresh the class and producer rows. The two
 * range sliders get min and max labels placed over their thumbs, except in Arabic, where the
 * sliders use floating labels instead.
 */
package app.fragment.click

import app.ui.input.ClickActionListener as ClassClickListener
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.fragment.click.ActionClickListener as ApplyClickListener
import app.fragment.click.ClickHandler as BackClickListener
import app.storage.SessionStore
import app.ui.MemoizedFunction
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import com.landedor.entity.services.jets.IdName
import com.landedor.entity.services.jets.JetAppliedFilter
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import flight.FlightSearchCallbacks
import flight.FlightSearchState
import app.injection.loan.ClickRouter as ResetClickListener
import screens.FragmentJetFiltersBinding
import landedor.com.R
import app.fragment.click.FragmentClickListener as ProducerClickListener
import java.text.NumberFormat
import kotlin.math.min

public class JetFiltersFragment : BaseFragment(R.layout.fragment_jet_filters), IdNameChooserListener {

    public companion object {

        /**
         * Other code fills these argument keys with the available class and producer lists; the
         * two private keys below are used only for saved instance state.
         */
        internal const val ARG_CLASSES: String = "arg_classes"

        internal const val ARG_PRODUCERS: String = "arg_producers"

        private const val ARG_SELECTED_CLASSES: String = "arg_selected_classes"

        private const val ARG_SELECTED_PRODUCERS: String = "arg_selected_producers"
    }

    lateinit var stateHolder: FlightSearchState

    lateinit var callbacks: FlightSearchCallbacks

    lateinit var settings: SessionStore

    val viewBinding: FragmentJetFiltersBinding by FragmentViewBindingDelegate(this, FragmentJetFiltersBinding::bind)

    /**
     * Used by both the slider thumb labels and the side labels; with maximumFractionDigits 1, 6.57
     * is formatted as 6.6.
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance().apply { maximumFractionDigits = 1 }

    /**
     * Read once, on first access in onCreate, and then kept, so stateHolder must be assigned
     * before then and later changes to the applied filter are not seen.
     */
    private val appliedFilter: JetAppliedFilter by lazy { stateHolder.getAppliedFilter().value }

    /**
     * These are the current picks; an empty list is shown as the all label, and this value is what
     * gets saved on recreation.
     */
    var selectedClasses: List<IdName> = emptyList()

    var selectedProducers: List<IdName> = emptyList()

    /**
     * A non-list argument throws the ClassCastException below, and a missing one fails the final
     * non-null cast; list elements are not checked to be IdName.
     */
    val classes: List<IdName> by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_CLASSES)
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property arg_classes has different class type")
        }
        value as List<IdName>
    }

    val producers: List<IdName> by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_PRODUCERS)
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property arg_producers has different class type")
        }
        value as List<IdName>
    }

    override fun hideKeyboard() {
        callbacks.onClearFilters()
    }

    override fun inject() {
        // The registry runs this factory when it has to create the scope. Only the nearest
        // ServiceProvider ancestor fragment is asked; if it lacks FilterDependencies, the search
        // goes to the activity and then the application, not to further ancestors.
        scopeFactory = {
            val fragment: Fragment = this
            // Dependencies come from the nearest providing parent fragment, then the activity, then the application
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, FilterDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, FilterDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, FilterDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            FragmentInjectorImpl(dependencies as FilterDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as FilterScreen).showFilters(this)
    }

    fun showClasses(classes: List<IdName>) {
        selectedClasses = classes
        // For example, picks named A and B are shown as A, B, using joinToString's default
        // separator.
        viewBinding.tvClass.setText(if (classes.isEmpty()) getString(R.string.all) else classes.joinToString { it.name })
    }

    fun showProducers(producers: List<IdName>) {
        selectedProducers = producers
        viewBinding.tvProducer.setText(if (producers.isEmpty()) getString(R.string.all) else producers.joinToString { it.name })
    }

    private fun RangeSlider.updateSliderLabels(minLabel: TextView, maxLabel: TextView, isEnglish: Boolean) {
        // When isEnglish is true the value is truncated to an integer, so 12.8 becomes 12;
        // otherwise numberFormat is used.
        val minVal = values[0] ?: valueFrom
        val maxVal = values[1] ?: valueTo
        minLabel.text = if (isEnglish) minVal.toInt().toString() else numberFormat.format(minVal)
        maxLabel.text = if (isEnglish) maxVal.toInt().toString() else numberFormat.format(maxVal)

        minLabel.requestLayout()
        maxLabel.requestLayout()

        // Each thumb's offset is its value's share of the range times trackWidth: with valueFrom
        // 0, valueTo 20, a value of 5 and trackWidth 400, the offset is 0.25 times 400, or 100.
        val sliderRange = this.valueTo - this.valueFrom
        val minPositionRatio = (minVal - this.valueFrom) / sliderRange
        val maxPositionRatio = (maxVal - this.valueFrom) / sliderRange

        val leftOffsetMin = minPositionRatio * this.trackWidth
        val leftOffsetMax = maxPositionRatio * this.trackWidth

        // Placement waits for a later main-thread message, so the labels, just given new text and
        // asked to re-layout, are measured with that text.
        this.post {
            val leftThumbX = leftOffsetMin
            val rightThumbX = leftOffsetMax

            // Clamping keeps each label inside the slider: width 500, label width 60 and offset
            // 480 give x 440, while smaller offsets are used as they are.
            minLabel.x = min(leftThumbX, this.width - minLabel.width.toFloat())
            maxLabel.x = min(rightThumbX, this.width - maxLabel.width.toFloat())

            (minLabel.parent as View).invalidate()
            (maxLabel.parent as View).invalidate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved picks take priority over the applied filter. A saved but empty array gives an
        // empty list rather than falling back, and entries that are not IdName are dropped.
        selectedClasses =
            savedInstanceState?.getParcelableArray(ARG_SELECTED_CLASSES)?.filterIsInstance<IdName>()
                ?: appliedFilter.classes

        // Storage: restore selected producers from saved instance or applied filter
        selectedProducers =
            savedInstanceState?.getParcelableArray(ARG_SELECTED_PRODUCERS)?.filterIsInstance<IdName>()
                ?: appliedFilter.producers
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Storage: persist selected class picks across recreation
        outState.putParcelableArray(ARG_SELECTED_CLASSES, selectedClasses.toTypedArray())
        // Storage: persist selected producer picks across recreation
        outState.putParcelableArray(ARG_SELECTED_PRODUCERS, selectedProducers.toTypedArray())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            btnApply.setOnClickListener(ApplyClickListener(this@JetFiltersFragment, 0))
            btnBack.setOnClickListener(BackClickListener(this@JetFiltersFragment, 0))
            tvReset.setOnClickListener(ResetClickListener(this@JetFiltersFragment, 1))
            clClass.setOnClickListener(ClassClickListener(this@JetFiltersFragment, 27))
            clProducer.setOnClickListener(ProducerClickListener(this@JetFiltersFragment, 0))
        }

        viewBinding.apply {
            // Arabic hides both label frames and gives the sliders floating thumb labels; every
            // other language keeps the frames and positions their labels with updateSliderLabels.
            val isArabic = settings.getAppLanguage() == "ar"

            flNumberOfSeats.visibility = if (!isArabic) View.VISIBLE else View.GONE
            flCabinHeight.visibility = if (!isArabic) View.VISIBLE else View.GONE

            // The applied range replaces the slider values only when it is present; otherwise the
            // slider keeps the values from its layout.
            appliedFilter.numberOfSeats?.let {
                sliderNumberOfSeats.values = listOf(
                    it.first.toFloat(),
                    it.second.toFloat()
                )
            }
            sliderNumberOfSeats.setLabelFormatter { value -> numberFormat.format(value) }
            sliderNumberOfSeats.labelBehavior =
                if (isArabic) LabelFormatter.LABEL_FLOATING else LabelFormatter.LABEL_GONE
            if (!isArabic) {
                // The listener repositions the labels on every value change, and the posted call
                // places them once after the slider is laid out, before any change happens.
                sliderNumberOfSeats.addOnChangeListener { slider, _, _ ->
                    slider.updateSliderLabels(tvNumberOfSeatsMin, tvNumberOfSeatsMax, true)
                }
                sliderNumberOfSeats.post {
                    sliderNumberOfSeats.updateSliderLabels(tvNumberOfSeatsMin, tvNumberOfSeatsMax, true)
                }
            }

            appliedFilter.cabinHeight?.let { range ->
                sliderCabinHeight.values = listOf(range.first, range.second)
            }
            sliderCabinHeight.labelBehavior =
                if (isArabic) LabelFormatter.LABEL_FLOATING else LabelFormatter.LABEL_GONE
            sliderCabinHeight.setLabelFormatter { value -> numberFormat.format(value) }
            if (!isArabic) {
                // Cabin height passes false, so its labels keep one fractional digit, while seat
                // counts are shown as integers.
                sliderCabinHeight.addOnChangeListener { slider, _, _ ->
                    slider.updateSliderLabels(tvCabinHeightMin, tvCabinHeightMax, false)
                }
                sliderCabinHeight.post {
                    sliderCabinHeight.updateSliderLabels(tvCabinHeightMin, tvCabinHeightMax, false)
                }
            }
        }

        showClasses(selectedClasses)
        showProducers(selectedProducers)
    }

    /**
     * Chooser id 1 updates classes and id 2 updates producers; any other id is ignored, and each
     * update also changes what is saved.
     */
    override fun onIdNamesChosen(id: Int, idNames: List<IdName>) {
        when (id) {
            1 -> showClasses(idNames)
            2 -> showProducers(idNames)
        }
    }
}
