/*
 * Launch screen built on ElmFragment. inject gets a component from ServiceRegistry under
 * componentKey(); the factory builds it from the nearest ConfigHost and the shortcut and deeplink
 * arguments, then fills viewModel and loadingController through onResult. State drives the
 * skeleton and the error view, and effects lead to a snackbar or to loadingController. Loading is
 * requested on every resume and on every refresh.
 */
package app.launch2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.callbacks.IndexListener
import app.screen.contracts.ConfigHost
import app.common.ui.BaseParcelable
import app.common.ui.PaymentAction
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.launch.databinding.FragmentLaunchBinding
import app.report.ReportComponent
import app.report.StepListener
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.ui.ArgumentDelegate
import extensions.toggle
import javax.inject.Inject
import modules.ReportModule
import events.CreateLoanEvents
import skeleton.LoadState
import landedor.com.R

class LaunchFragment : ElmFragment<LaunchFeature.LaunchState, LaunchFeature.LaunchAction, LaunchFeature.LaunchResult>(R.layout.fragment_launch), IndexListener {

    // Dependencies are looked up in the parent fragments first, then in the activity, then in the application
    private val componentFactory = {
        val shortcut = shortcutArg
        val deeplink = deeplinkArg
        val fragment: Fragment = this
        var parent = fragment.parentFragment
        while (parent != null && parent !is ServiceProvider) {
            // Stops at the first ancestor that is a ServiceProvider, or at null.
            parent = parent.parentFragment
        }
        val dependencies = (parent as? ServiceProvider)?.dependencies?.let { getOrNull(it, ConfigHost::class.java) }
            ?: (fragment.activity as? ServiceProvider)?.dependencies?.let { getOrNull(it, ConfigHost::class.java) }
            ?: (fragment.activity?.application as? ServiceProvider)?.dependencies?.let { getOrNull(it, ConfigHost::class.java) }
            ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")
        ReportComponent(ReportModule(), dependencies as ConfigHost, shortcut, deeplink)
    }

    /**
     * Both argument delegates give null for a missing or null value. Any other type throws
     * ClassCastException.
     */
    private val shortcutArg: PaymentAction? by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_SHORTCUT)
        if (value != null && value !is PaymentAction) {
            throw ClassCastException("Property $ARG_SHORTCUT has different class type")
        }
        value as PaymentAction?
    }
    private val deeplinkArg: BaseParcelable? by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_DEEPLINK)
        if (value != null && value !is BaseParcelable) {
            throw ClassCastException("Property $ARG_DEEPLINK has different class type")
        }
        value as BaseParcelable?
    }

    @Inject
    lateinit var viewModel: LaunchFeature
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentLaunchBinding::bind)
    /**
     * This is a var so that onViewCreated can swap in a fresh lazy. A new view then gets a loader
     * built on its own binding, not one tied to a destroyed view.
     */
    private var skeletonLoaderHolder = lazy { buildSkeletonLoader() }
    private val skeletonLoader get() = skeletonLoaderHolder.value

    private fun buildSkeletonLoader() =
        LoadState.Builder(
            viewBinding.flSkeletonLaunchLogo
        ).apply {
            color(R.color.gray1)
            layout = R.layout.layout_launch_skeleton
        }.build()
    @Inject
    lateinit var loadingController: CreateLoanEvents

    override val store: LaunchFeature
        get() = viewModel

    /**
     * Throws ClassCastException if the component is not a StepListener.
     */
    override fun inject() {
        (ServiceRegistry.getOrCreate(componentKey(), componentFactory) as StepListener).onResult(this)
    }

    /**
     * Pending is matched by equality, while Failure and Success are matched by type. Any other
     * result is ignored.
     */
    override fun onEffect(result: LaunchFeature.LaunchResult) {
        if (result is LaunchFeature.LaunchResult.Failure) {
            showSnackbar(null, null)
        } else if (result is LaunchFeature.LaunchResult.Success) {
            loadingController.showScreen(childFragmentManager)
        } else if (result == LaunchFeature.LaunchResult.Pending) {
            loadingController.goBack()
        }
    }

    override fun onState(state: LaunchFeature.LaunchState) {
        skeletonLoader.toggle(state.isLoading)

        viewBinding.stateError.visibility = if (state.isErrorVisible) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        store.accept(LaunchFeature.LaunchAction.Loading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reset comes before super.onViewCreated, so anything the base class triggers sees the
        // new holder.
        skeletonLoaderHolder = lazy { buildSkeletonLoader() }
        super.onViewCreated(view, savedInstanceState)

        viewBinding.stateError.setOnRefreshListener {
            store.accept(LaunchFeature.LaunchAction.Loading)
        }
    }

    /**
     * The index value is ignored, and every change sends NavigateHome.
     */
    override fun onIndexChanged(index: Int) {
        store.accept(LaunchFeature.LaunchAction.NavigateHome)
    }

    companion object {
        private const val ARG_SHORTCUT = "arg_shortcut"
        private const val ARG_DEEPLINK = "arg_deeplink"
    }
}
