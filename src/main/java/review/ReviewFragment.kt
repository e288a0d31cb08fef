/*
 * Shows a review prompt that cannot be dragged or cancelled; the like and later buttons close it,
 * and the dislike button is handled by an ActionClickListener. The scope provider set in init
 * wraps the found dependencies in ReviewFragmentModule, and injectDependencies turns it into a
 * ReviewComponent that fills lazyReviewStorage. Each time the view is created, the storage records
 * when the prompt was shown.
 */
package review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.fragment.click.ActionClickListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.BottomFragmentReviewBinding
import app.screen.contracts.PreferencesHost as ReviewDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import reviewdi.ReviewComponent
import telsator.ReviewFragmentModule
import reviewlisteners.HelpUsBecomeBetterDialogListener
import app.storage.SessionStore
import ui.sheet.ScopedBottomSheetFragment as BaseDialog
import landedor.com.R

class ReviewFragment : BaseDialog(R.layout.bottom_fragment_review), HelpUsBecomeBetterDialogListener {

    init {
        // Resolves the review dependencies from a parent fragment, the activity or the application.
        scopeProvider = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // If the nearest ServiceProvider lacks ReviewDependencies, getOrNull yields null
                // and the chain moves on to the activity and then the application, without
                // searching further up the fragments.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, ReviewDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, ReviewDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, ReviewDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            ReviewFragmentModule(dependencies)
        }
    }

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentReviewBinding::bind)

    /**
     * Set by injectDependencies; reading it in onViewCreated before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lazyReviewStorage: SessionStore

    override fun isDraggable(): Boolean {
        return false
    }

    fun isHideable(): Boolean {
        return false
    }

    override fun injectDependencies() {
        // Reuses the component registered under scopeName2 or builds one through scopeProvider;
        // the cast fails if the registry holds another type.
        val component = ServiceRegistry.getOrCreate(scopeName2, scopeProvider)
        (component as ReviewComponent).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping outside does not close it either.
        isCancelable = isHideable()
        with(viewBinding) {
            ibLike.setOnClickListener {
                dismiss()
            }

            ibDislike.setOnClickListener(ActionClickListener(this@ReviewFragment, 25))

            tvLater.setOnClickListener {
                dismiss()
            }
        }

        val storage = lazyReviewStorage
        val currentTimeMillis = System.currentTimeMillis()
        // The stored value is read as an Int and is 0 when the key has never been written.
        storage.updateReviewDialogState(
            currentTimeMillis,
            storage.appDataPrefs.getInt("success_action_time", 0)
        )

        val editor = storage.appDataPrefs.edit()
        // apply writes asynchronously, so the new timestamp is visible in memory at once but may
        // reach disk later.
        editor.putLong("last_review_dialog_showing", currentTimeMillis)
        editor.apply()
    }

    override fun onDismissRequested() {
        dismiss()
    }

    companion object
}
