/*
 * Lists the user's activity-log entries in a RecyclerView driven by the injected presenter, which
 * is exposed as store. renderState maps each State onto the skeleton, list and error views, and
 * handleNews shows Failure labels as a snackbar. Dependencies come from scopeFactory, which
 * injectDependencies hands to ServiceRegistry before the presenter and detailsSheet can be used.
 * Tapping a row opens that entry through detailsSheet in the child fragment manager. The error
 * view's refresh sends Action.Refresh back to the presenter.
 */
package activitylog

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import com.landedor.global.utils.FragmentViewBindingDelegate
import app.settings.WithdrawalComponentHolder as ActivityLogsComponent
import app.settings.SettingsComponent as ActivityLogsComponentImpl
import app.settings.WithdrawalBaseDeps as ActivityLogsDependencies
import com.landedor.profile.databinding.FragmentActivityLogsBinding

import app.base.ElmFragment
import app.fragment.click.FragmentClickListener
import app.ui.SectionBuilder
import app.ui.buildRecyclerSkeleton
import app.ui.toggleState
import app.ui.adapters.ActivityLogBinderFactory
import app.ui.adapters.ActivityLogInflater
import app.ui.adapters.ActivityLogTypeCheck
import app.ui.adapters.NoOpPairFunction
import app.ui.adapters.PairForwarderD as PairForwarder
import app.ui.adapters.ParentInflaterFactory
import app.ui.adapters.ValueEqualityPairFunction
import app.view2.ScreenView
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.DividerUtils
import recycler.RecyclerViewSetup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

class ActivityLogsFragment: ElmFragment<ActivityLogsFeature.State, ActivityLogsFeature.Action, ActivityLogsFeature.Label>(R.layout.fragment_activity_logs) {

    // Looks up the dependencies in the parent fragments first, then in the activity, then in the application.
    init { scopeFactory = {
        var parent = parentFragment
        while (parent != null && parent !is ServiceProvider) {
            // The walk stops at the nearest ancestor that is a ServiceProvider. If that ancestor
            // lacks the dependencies, the search goes on to the activity and then the application,
            // not to farther ancestors.
            parent = parent.parentFragment
        }
        val dependencies = (parent as? ServiceProvider)?.services
            ?.let { getOrNull(it, ActivityLogsDependencies::class.java) }
            ?: (activity as? ServiceProvider)?.services
                ?.let { getOrNull(it, ActivityLogsDependencies::class.java) }
            ?: (activity?.application as? ServiceProvider)?.services
                ?.let { getOrNull(it, ActivityLogsDependencies::class.java) }
            ?: throw IllegalStateException(
                "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
            )
        ActivityLogsComponentImpl(dependencies as ActivityLogsDependencies)
    } }

    val viewBinding by FragmentViewBindingDelegate(this, FragmentActivityLogsBinding::bind)

    @Inject
    lateinit var presenter: ActivityLogsFeature

    @Inject
    lateinit var detailsSheet: ScreenView

    override fun injectDependencies() {
        // The registry receives this fragment's key together with the factory. The cast throws if
        // the returned component is not an ActivityLogsComponent.
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory)
        (component as ActivityLogsComponent).inject(this)
    }

    /**
     * Needs detailsSheet to be injected; calling this before injectDependencies throws
     * UninitializedPropertyAccessException.
     */
    override fun onBackPressed() {
        detailsSheet.showLoading()
    }

    /** The toolbar's back (FragmentClickListener kind 8) leaves as the back press does. */
    override fun hideKeyboard() = onBackPressed()

    /**
     * Lazy, so the recycler setup, the skeleton and renderState all share one adapter instance.
     * The binder callback opens a tapped entry's details through detailsSheet on
     * childFragmentManager.
     */
    private val adapterLazy = lazy {
        ListAdapter(
            BindingDelegate(
                ActivityLogInflater,
                ActivityLogTypeCheck(),
                PairForwarder,
                ValueEqualityPairFunction,
                NoOpPairFunction,
                ActivityLogBinderFactory { presentation ->
                    detailsSheet.showActivityLog(childFragmentManager, presentation)
                },
                ParentInflaterFactory
            )
        )
    }

    fun getLogsAdapter(): ListAdapter {
        return adapterLazy.value
    }

    /**
     * Lazy because it touches viewBinding.rvLogs, which exists only once the view is created. Its
     * first use is in renderState, which shows or hides five placeholder rows according to
     * isLoading.
     */
    private val skeletonAdapterLazy = lazy {
        buildRecyclerSkeleton(
            recyclerView = viewBinding.rvLogs,
            adapter = getLogsAdapter(),
            layout = R.layout.item_skeleton_activity_log,
            itemCount = 5
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewSetup.setup(
            recyclerView = viewBinding.rvLogs,
            adapter = getLogsAdapter()
        ) {
            DividerUtils.addItemDecoration(
                it,
                SectionBuilder.createDivider(requireContext(), 12)
            )
        }

        viewBinding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 8))

        viewBinding.stateError.setOnRefreshListener {
            presenter.accept(ActivityLogsFeature.Action.Refresh)
        }
    }

    /**
     * Every state updates all three views: the skeleton follows isLoading, the adapter gets the
     * current activityLogs list, and the error view shows only while isError is true.
     */
    override fun renderState(state: ActivityLogsFeature.State) {
        skeletonAdapterLazy.value.toggleState(state.isLoading)

        getLogsAdapter().submitList(state.activityLogs)
        viewBinding.stateError.isVisible = state.isError
    }

    override fun handleNews(label: ActivityLogsFeature.Label) {
        when (label) {
            is ActivityLogsFeature.Label.Failure -> showSnackbar(label.message)
        }
    }

    /**
     * Returns the lateinit presenter, so reading it before injection throws.
     */
    override val store: ActivityLogsFeature
        get() = presenter
}
