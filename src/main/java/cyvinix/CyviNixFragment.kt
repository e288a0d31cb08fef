/*
 * Screen for confirming account deletion, driven by CyviNixFeature. injectDependencies looks up
 * CyviNixDependencies from the nearest ServiceProvider, gets or creates the component under
 * scopeName2, and injects feature and navigator. The delete button sends Start, and renderState
 * mirrors the loading flag onto the views. handleNews opens the next screen on Deleted and shows a
 * snackbar on Failure.
 */
package cyvinix

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import app.elm.ElmFeature
import app.view2.ScreenView
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.profile.databinding.BottomFragmentCyviNixBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import ui.sheet.MviFragment
import landedor.com.R

class CyviNixFragment : MviFragment<CyviNixFeature.State,
        CyviNixFeature.Event>(
    R.layout.bottom_fragment_account_deleting
) {
    /**
     * Set by CyviNixComponent.inject inside injectDependencies; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: CyviNixFeature

    lateinit var navigator: ScreenView

    val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentCyviNixBinding::bind)

    override val store: ElmFeature<CyviNixFeature.State, *, *,
            CyviNixFeature.Event>
        get() = feature

    override fun injectDependencies() {
        // Kept as a lambda so ServiceRegistry.getOrCreate can call it to build the component when
        // needed.
        scopeProvider = {
            // Nearest provider wins: parent fragments first, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = ((parent as? ServiceProvider)?.dependencies
                ?.getOrNull(CyviNixDependencies::class.java)
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.getOrNull(CyviNixDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.getOrNull(CyviNixDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@CyviNixFragment}"
                )) as CyviNixDependencies
            CyviNixComponentImpl(dependencies)
        }
        (ServiceRegistry.getOrCreate(scopeName2, scopeProvider) as CyviNixComponent).inject(this)
    }

    override fun handleNews(news: CyviNixFeature.Event) {
        when (news) {
            // Uses parentFragmentManager, the manager that holds this fragment.
            CyviNixFeature.Event.Deleted -> navigator.openScreen(parentFragmentManager)
            is CyviNixFeature.Event.Failure -> showSnackbar(news.message)
        }
    }

    override fun renderState(state: CyviNixFeature.State) {
        with(viewBinding) {
            // isInvisible hides the indicator but keeps its space, so the layout does not shift,
            // and the disabled button stops a second Start while a request runs.
            loading.isInvisible = !state.isLoading
            btnDeleteAccount.isEnabled = !state.isLoading
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Taps are not debounced here; repeat requests are blocked only once renderState
            // disables the button.
            btnDeleteAccount.setOnClickListener { feature.accept(CyviNixFeature.Intent.Start) }
            // Cancel closes the screen without sending any intent to the feature.
            btnCancel.setOnClickListener { dismiss() }
        }
    }
}
