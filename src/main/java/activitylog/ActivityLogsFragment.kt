package activitylog

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.profile.activity_logs.di.ActivityLogsComponent
import com.landedor.profile.activity_logs.di.ActivityLogsComponentImpl
import com.landedor.profile.activity_logs.di.ActivityLogsDependencies
import com.landedor.profile.databinding.FragmentActivityLogsBinding

import app.base.ElmFragment
import app.elm.ElmFeature
import app.fragment.click.FragmentClickListener
import app.ui.SectionBuilder
import app.ui.ViewUtils
import app.ui.adapters.ActivityLogBinderFactory
import app.ui.adapters.ActivityLogInflater
import app.ui.adapters.ActivityLogTypeCheck
import app.ui.adapters.NoOpPairFunction
import app.ui.adapters.PairForwarder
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

/**
 * Screen listing activity logs from ActivityLogsFeature state; tapping an entry opens it in
 * detailsSheet.
 */
class ActivityLogsFragment: ElmFragment<ActivityLogsFeature.State, ActivityLogsFeature.Label>(R.layout.fragment_activity_logs) {

    // Looks up the dependencies in the parent fragments first, then in the activity, then in the application.
    private val componentFactory: () -> ActivityLogsComponentImpl = {
        var parent = parentFragment
        while (parent != null && parent !is ServiceProvider) {
            // Only the nearest ancestor that is a ServiceProvider is checked. If it lacks the
            // dependencies, lookup moves to the activity, not to fragments further up.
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
    }

    val viewBinding by FragmentViewBindingDelegate(this, FragmentActivityLogsBinding::bind)

    @Inject
    lateinit var presenter: ActivityLogsFeature

    @Inject
    lateinit var detailsSheet: ScreenView

    override fun injectDependencies() {
        // The factory is handed over rather than invoked here, so the parent, activity and
        // application lookup runs only inside getOrCreate.
        val component = ServiceRegistry.getOrCreate(componentKey(), componentFactory)
        (component as ActivityLogsComponent).inject(this)
    }

    /**
     * Back presses go to detailsSheet.
     */
    override fun onBackPressed() {
        detailsSheet.back()
    }

    /**
     * One lazily built adapter is shared by the RecyclerView setup, the skeleton and submitList,
     * so all three act on the same instance.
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
     * Built on first renderState. It reads viewBinding.rvLogs, so it must not be touched before
     * the view exists. It shows 5 placeholder rows.
     */
    private val skeletonAdapterLazy = lazy {
        ViewUtils.buildRecyclerSkeleton(
            recyclerView = viewBinding.rvLogs,
            adapter = getLogsAdapter(),
            skeletonLayoutRes = R.layout.item_skeleton_activity_log,
            itemCount = 5
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewSetup.setup(
            recyclerView = viewBinding.rvLogs,
            adapter = getLogsAdapter()
        ) {
            DividerUtils.addDecoration(
                this,
                SectionBuilder.create(requireContext(), 12, 0, 0, 0, 124)
            )
        }

        viewBinding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 17))

        // Pulling to refresh on the error state re-requests the logs through the feature.
        viewBinding.stateError.setOnRefreshListener {
            presenter.accept(ActivityLogsFeature.Action.Refresh)
        }
    }

    /**
     * Loading, list contents and error visibility come from separate state fields, so the error
     * view can show alongside the list.
     */
    override fun renderState(state: ActivityLogsFeature.State) {
        ViewUtils.toggleState(
            skeletonAdapter = skeletonAdapterLazy.value,
            isLoading = state.isLoading
        )

        getLogsAdapter().submitList(state.activityLogs)
        viewBinding.stateError.isVisible = state.isError
    }

    /**
     * Failure is the only label handled; its message goes to showError.
     */
    override fun renderLabel(label: ActivityLogsFeature.Label) {
        when (label) {
            is ActivityLogsFeature.Label.Failure -> showError(label.message)
        }
    }

    override fun getStore(): ElmFeature<*, *, *>? {
        return presenter
    }
}
