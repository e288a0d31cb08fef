/*
 * Dialog fragment whose content view is inflated from the layout given to the constructor, without
 * attaching it to the container.
 */
package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

abstract class LayoutDialogFragment(
    @LayoutRes private val layoutId: Int
): DialogFragment() {

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        // After the parent manager has saved state, the base dismissal work is skipped.
        if (!parentFragmentManager.isStateSaved) {
            super.onDismiss(dialog)
        }
    }
}
