/*
 * Shows a bottom sheet with a close button and a write-us button, the latter opening Intercom
 * through a listener before closing the sheet. Two delegated properties find their listeners by
 * walking up the fragment hierarchy and fall back to the activity, throwing IllegalStateException
 * when nothing implements the interface. Every dismissal is reported through onDismissRequested,
 * so the host can react when the sheet goes away.
 */
package review

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.BottomFragmentHelpUsBecomeBetterBinding
import androidx.fragment.app.Fragment
import app.ui.MemoizedFunction as ListenerDelegate
import com.landedor.global.listeners.OpenIntercomListener
import reviewlisteners.HelpUsBecomeBetterDialogListener
import ui.sheet.BaseBottomSheetDialog as BasePointsBottomSheet
import landedor.com.R

class HelpUsBecomeBetterFragment : BasePointsBottomSheet(
    R.layout.bottom_fragment_help_us_become_better
) {

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentHelpUsBecomeBetterBinding::bind)

    // Nearest parent fragment implementing the listener, falling back to the activity.
    val intercomListener by ListenerDelegate<Fragment, OpenIntercomListener> { fragment ->
        var parent = fragment.parentFragment
        // Starts at the direct parent and climbs one level per pass, stopping once a listener is
        // found or the level reached has no parent; with no parent fragment at all, the loop exits
        // after a single pass.
        while (parent !is OpenIntercomListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) {
                break
            }
        }
        if (parent is OpenIntercomListener) {
            parent
        } else {
            // This branch runs only when no fragment on the chain qualifies, so the activity is
            // the last candidate and its lacking the interface is treated as a wiring error.
            if (fragment.activity !is OpenIntercomListener) {
                throw IllegalStateException(
                    "Can't find suitable ${OpenIntercomListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as OpenIntercomListener
        }
    }

    // Nearest parent fragment implementing the listener, falling back to the activity.
    private val helpUsBecomeBetterDialogListener by ListenerDelegate<Fragment, HelpUsBecomeBetterDialogListener> { fragment ->
        var parent = fragment.parentFragment
        while (parent !is HelpUsBecomeBetterDialogListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) {
                break
            }
        }
        if (parent is HelpUsBecomeBetterDialogListener) {
            parent
        } else {
            if (fragment.activity !is HelpUsBecomeBetterDialogListener) {
                throw IllegalStateException(
                    "Can't find suitable ${HelpUsBecomeBetterDialogListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as HelpUsBecomeBetterDialogListener
        }
    }

    // ────────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ────────────────────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        viewBinding.btnWriteUs.setOnClickListener {
            // Intercom is opened before dismiss, so the listener is resolved while the sheet is
            // still attached to its parent and activity.
            intercomListener.openIntercom()
            dismiss()
        }
    }

    // ────────────────────────────────────────────────────────────────────────────
    // Lifecycle callbacks
    // ────────────────────────────────────────────────────────────────────────────

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for the buttons and for any other dismissal alike; a host such as ReviewFragment
        // responds by dismissing itself.
        helpUsBecomeBetterDialogListener.onDismissRequested()
        super.onDismiss(dialog)
    }

    companion object
}
