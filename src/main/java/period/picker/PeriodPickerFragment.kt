package period.picker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.callbacks.DismissListener
import app.callbacks.FilterListener
import app.ui.DateTimeHelper
import com.landedor.entity.filters.Period
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceRegistry
import period.picker.databinding.BottomFragmentPeriodPickerBinding
import recycler.RecyclerViewSetup
import ui.binding.ListAdapter
import ui.handler.ActionHandler
import ui.sheet.MviFragment
import landedor.com.R

/**
 * Sheet of history periods (week, month, year or a custom range). The pick goes to the nearest
 * FilterListener among the parent fragments or the activity: a preset or a range is sent to
 * onFilter, tapping the selected period again to onReset. Arguments: "arg_selected_period"
 * (Period?), "arg_periods" (List<Period>?, the default periods when missing) and
 * "arg_min_date_in_millis" (Long?, the earliest day of a custom range).
 */
class PeriodPickerFragment :
    MviFragment<PeriodFilterPicker.State, PeriodFilterPicker.Event>(R.layout.bottom_fragment_period_picker) {

    lateinit var feature: PeriodFilterPicker

    override val store: PeriodFilterPicker
        get() = feature

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentPeriodPickerBinding::bind)

    private val adapter = ListAdapter(
        periodDelegate { period -> store.accept(PeriodFilterPicker.Action.SelectPeriod(period)) }
    )

    private val selectedPeriod: Period?
        get() = arguments?.getParcelable(ARG_SELECTED_PERIOD)

    @Suppress("UNCHECKED_CAST")
    private val periods: List<Period>
        get() = (arguments?.getSerializable(ARG_PERIODS) as? List<Period>)
            ?: (arguments?.get(ARG_PERIODS) as? List<Period>)
            ?: Period.defaultPeriods

    private val minDateInMillis: Long?
        get() = arguments?.get(ARG_MIN_DATE_IN_MILLIS) as? Long

    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName2) {
            PeriodPickerComponent(selectedPeriod, periods)
        } as ActionHandler).onActionEvent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewSetup.setupDefault(viewBinding.rvPeriods, adapter)
    }

    override fun renderState(state: PeriodFilterPicker.State) {
        adapter.submitList(state.periods)
    }

    override fun handleNews(news: PeriodFilterPicker.Event) {
        when (news) {
            is PeriodFilterPicker.Event.OnRangeSelected -> {
                findListener<FilterListener>()?.onFilter(news.fromBefore)
                findListener<DismissListener>()?.onDismiss()
                dismiss()
            }
            PeriodFilterPicker.Event.Deselected -> {
                findListener<FilterListener>()?.onReset()
                findListener<DismissListener>()?.onDismiss()
                dismiss()
            }
            // A custom range is picked on the calendar, from the earliest allowed day to today.
            PeriodFilterPicker.Event.OtherSelected ->
                DateTimeHelper.showDateRangePicker(this, minDateInMillis, System.currentTimeMillis()) { from, before ->
                    if (from != null && before != null) {
                        store.accept(PeriodFilterPicker.Action.SelectRange(from, before))
                    }
                }
        }
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, PeriodPickerFragment::class.java.simpleName)
    }

    /**
     * The nearest parent fragment, then the activity, that implements T.
     */
    private inline fun <reified T> findListener(): T? =
        generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is T } as? T
            ?: activity as? T

    companion object {
        private const val ARG_SELECTED_PERIOD = "arg_selected_period"
        private const val ARG_PERIODS = "arg_periods"
        private const val ARG_MIN_DATE_IN_MILLIS = "arg_min_date_in_millis"
    }
}
