/*
 * Shows a titled bottom sheet that cannot be dragged and offers to turn on biometrics. When the
 * view is created, it wires three clickable views to a listener. The listener is found among the
 * enclosing fragments or, failing that, on the activity. Each tap reports to that listener and
 * then dismisses the sheet.
 */
package app.inject.screen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.MemoizedFunction
import com.landedor.global.utils.FragmentViewBindingDelegate
import norvodex.viewbinding.FragmentBiometricOnboardingBinding
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class BiometricOnboardingBottomFragment :
    BaseBottomSheetDialog(R.layout.fragment_biometric_onboarding) {
    override fun shouldShowTitle(): Boolean {
        return true
    }

    override fun isDraggable(): Boolean {
        return false
    }

    // Resolves the listener from the parent fragments, falling back to the activity.
    val listener: BiometricOnboardingListener by MemoizedFunction<Fragment, BiometricOnboardingListener> { fragment: Fragment ->
        var parent = fragment.parentFragment
        // Walks up one parent at a time. Example: the sheet sits in A, and A sits in top-level B,
        // which implements the listener; parent goes A, then B, and the loop breaks because B has
        // no parent.
        while (parent !is BiometricOnboardingListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) break
        }
        // This check also covers the fragment the loop broke on, so a listener at the top of the
        // chain is still found.
        if (parent is BiometricOnboardingListener) {
            parent
        } else {
            // With no listening ancestor and no listening activity, reading listener throws.
            if (fragment.activity !is BiometricOnboardingListener) {
                throw IllegalStateException(
                    "Can't find suitable ${BiometricOnboardingListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as BiometricOnboardingListener
        }
    }

    private val binding by FragmentViewBindingDelegate(this, FragmentBiometricOnboardingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Each button tells the listener first, then dismisses (as ClickRouter kind 17 and
            // DispatchClickListener kind 14 did, moved here); close keeps the passcode as later does.
            btnClose.setOnClickListener {
                listener.onLaterClicked()
                dismiss()
            }
            btnTurnOn.setOnClickListener {
                listener.onTurnOnClicked()
                dismiss()
            }
            tvLater.setOnClickListener {
                listener.onLaterClicked()
                dismiss()
            }
        }
    }

    /**
     * Both the close button and the later text report onLaterClicked, so implementers see only two
     * outcomes.
     */
    interface BiometricOnboardingListener {
        fun onTurnOnClicked()
        fun onLaterClicked()
    }
}
