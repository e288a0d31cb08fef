/*
 * Provides a base bottom sheet fragment that inflates a given layout, opens fully expanded, and
 * lets subclasses decide whether it can be dragged. It also offers helpers for copying to the
 * clipboard, showing a snackbar and finding the outermost parent fragment. onCreate shrinks that
 * ancestor's view to 95% over 150 ms, and onDestroy scales it back to full size, so the two calls
 * must stay paired. onCreate also picks the dialog theme before the dialog is built.
 */
package ui.sheet

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.postHideIme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import landedor.com.R

abstract class BaseBottomSheetDialog(
    private val layoutId: Int
) : BottomSheetDialogFragment() {

    /**
     * Resolved lazily on first use, since requireContext only works once the fragment is attached;
     * it is null when the service is unavailable.
     */
    private val clipboardManager: ClipboardManager? by lazy {
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
    }

    open fun isFullHeight(): Boolean = true
    open fun isDraggable(): Boolean = true

    open fun shouldShowTitle(): Boolean = false

    open fun isLightStatusBarTheme(): Boolean = true

    /**
     * Final, so every subclass gets the same opening behaviour: on each show, the sheet is put in
     * STATE_EXPANDED and its draggability is read from isDraggable.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener { dialogInterface: DialogInterface ->
                val behavior = (dialogInterface as BottomSheetDialog).behavior
                behavior.isDraggable = isDraggable()
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    fun copyToClipboard(value: String, label: String = "copied text") {
        clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, value))
        // The toast is shown even when clipboardManager is null and nothing was copied.
        Toast.makeText(requireContext(), getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }

    fun dismissFragment(fragmentManager: FragmentManager) {
        view?.postHideIme()
        if (!fragmentManager.isStateSaved) {
            show(fragmentManager, null)
        }
    }

    /**
     * Returns null and shows nothing when there is no dialog or window. Otherwise it hides the
     * keyboard, anchors the snackbar to the window's content view, and returns Unit.
     */
    fun showSnackbar(text: String): Unit? = dialog?.window?.let { window ->
        window.decorView.postHideIme()
        Snackbar.make(window.decorView.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT)
            .apply {
                // These casts rely on Material's snackbar layout, whose first child holds the
                // message text view; the message colour is set to constWhite.
                val snackbarView = view as Snackbar.SnackbarLayout
                (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.constWhite)
                )
                show()
            }
        Unit
    }

    /**
     * Walks up the parentFragment chain to the topmost ancestor. For A containing B containing
     * this sheet, parent starts at B, fragment becomes A, and A is returned. With no parent it
     * returns null, and with a single parent it returns that parent.
     */
    fun getRootParentFragment(): Fragment? {
        var parent: Fragment? = parentFragment
        var fragment = parent
        while (parent != null) {
            if (parent.parentFragment != null) {
                fragment = parent.parentFragment
            }
            parent = parent.parentFragment
        }
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getRootParentFragment()?.view?.animate()?.setDuration(150L)?.scaleY(0.95f)?.scaleX(0.95f)?.start()

        // setStyle has to run in onCreate, before onCreateDialog builds the dialog with the chosen
        // theme.
        val style = if (isLightStatusBarTheme())
            R.style.AppTheme_BottomSheetDialogTheme
        else
            R.style.AppTheme_BottomSheetDialogTheme_WhiteStatusBar
        setStyle(DialogFragment.STYLE_NORMAL, style)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When the parent FragmentManager has already saved state, the default dismiss handling is
        // skipped entirely.
        if (!parentFragmentManager.isStateSaved) {
            super.onDismiss(dialog)
        }
    }

    override fun onDestroy() {
        // Undoes the 0.95 scale applied in onCreate.
        getRootParentFragment()?.view?.animate()?.setDuration(150L)?.scaleY(1f)?.scaleX(1f)?.start()
        super.onDestroy()
    }

}
