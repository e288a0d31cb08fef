/*
 * Builds a FragmentDepositBlockBinding from an already-inflated deposit block view. It checks
 * btn_all, error_state, fl_deposits_container, fl_header and rv_deposits in that order. missingId
 * is updated before each lookup, so the thrown error names the first view that is absent. The two
 * FrameLayouts are only checked for presence and are not stored.
 */
package deposits

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.landedor.global.widgets.SmallErrorState
import databinding.FragmentDepositBlockBinding
import landedor.com.R

object DepositBlockBinder : (View) -> FragmentDepositBlockBinding {
    override fun invoke(view: View): FragmentDepositBlockBinding {
        var missingId = R.id.btn_all
        val btnAll = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_all)
        if (btnAll != null) {
            missingId = R.id.error_state
            val errorState = ViewBindings.findChildViewById<SmallErrorState>(view, R.id.error_state)
            if (errorState != null) {
                missingId = R.id.fl_deposits_container
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_deposits_container) != null) {
                    missingId = R.id.fl_header
                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_header) != null) {
                        // The cast runs after the header check and before rv_deposits is looked
                        // up. It throws ClassCastException if the view is not a LinearLayout.
                        val root = view as LinearLayout
                        missingId = R.id.rv_deposits
                        val rvDeposits = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_deposits)
                        if (rvDeposits != null) {
                            // root is passed twice, so the binding's root and its fourth argument
                            // refer to the same LinearLayout.
                            return FragmentDepositBlockBinding(root, btnAll, errorState, root, rvDeposits)
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup failed. The view's resources turn the tracked
        // ID into its name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
