/*
 * Shows a dialog the user cannot dismiss, runs LogoutFeature, and once its state reports
 * completion calls onCancel on the nearest CancelListener among parent fragments or the activity.
 * initViews gets or creates the scope named scopeName, whose factory wraps a looked-up
 * BookmarksHost in a SettingsComponent, and injects the feature that store then exposes to the
 * base class.
 */
package logout

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.ElmScreenFragment
import app.elm.ElmFeature
import app.screen.contracts.BookmarksHost
import app.ui.MemoizedFunction
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider
import recycler.getOrNull
import app.callbacks.CancelListener
import javax.inject.Inject
import landedor.com.R

class LogoutDialog : ElmScreenFragment<LogoutFeature.State, LogoutFeature.Action, Any>() {

    /**
     * Resolved through ReverseFragmentFinder, so using it throws IllegalStateException when
     * neither the parent chain nor the activity is a CancelListener.
     */
    private val restartAppListener by MemoizedFunction(ReverseFragmentFinder)

    @Inject
    lateinit var feature: LogoutFeature

    // Nearest CancelListener among the parent fragments, else the activity
    private object ReverseFragmentFinder : (Fragment) -> CancelListener {

        override fun invoke(fragment: Fragment): CancelListener =
            generateSequence(fragment.parentFragment) {
                it.parentFragment
            }
                .firstOrNull { it is CancelListener } as? CancelListener
                ?: (fragment.activity as? CancelListener)
                ?: throw IllegalStateException("Can't find suitable ${CancelListener::class.java.simpleName} for $fragment")
    }

    init {
        // Kept as a lambda so bookmarksHost runs only if getOrCreate needs to build the scope, not
        // during construction, when parentFragment and activity are still null.
        scopeFactory = {
            SettingsComponent(
                bookmarksHost(),
            )
        }
    }

    // Looks up the dependency in the parent fragments, then the activity, then the application
    private fun bookmarksHost(): BookmarksHost =
        generateSequence(parentFragment) {
            it.parentFragment
        }.find {
            // Only the first ServiceProvider fragment is consulted; if it lacks a BookmarksHost,
            // any providers further up are skipped and the activity is tried next.
            it is ServiceProvider
        }
            ?.let { fragment -> fragment as ServiceProvider }
            ?.dependencies
            ?.getOrNull(BookmarksHost::class.java)
            ?: (activity as? ServiceProvider)?.dependencies?.getOrNull(BookmarksHost::class.java)
            ?: (activity?.application as? ServiceProvider)?.dependencies?.getOrNull(BookmarksHost::class.java)
            ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@LogoutDialog}")



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent)))
        // Blocks back-press and outside-touch dismissal so the dialog stays until logout
        // completes.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * feature is lateinit, so reading store before initViews injects it throws.
     */
    override val store: ElmFeature<LogoutFeature.State, LogoutFeature.Result, LogoutFeature.Action, Any>
        get() = feature

    override fun initViews() {
        (ComponentStore.getOrCreate(scopeName, scopeFactory) as LogoutComponent).inject(this)
    }

    override fun onEffect(effect: Any) {
    }

    override fun onStateChanged(state: LogoutFeature.State) {
        if (state.isCompleted) {
            restartAppListener.onCancel()
        }
    }
}
