/*
 * Builds FragmentPasswordResetBinding from an inflated layout. It looks up every listed view ID
 * and casts the results by position into the binding constructor, and it fails fast, naming the
 * resource, if any view is missing.
 */
package app.dashboard

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.landedor.global.widgets.FullScreenLoading
import com.landedor.logged_out.databinding.FragmentPasswordResetBinding
import androidx.viewbinding.ViewBindings
import landedor.com.R

internal object ViewBinder {

  fun bind(view: View): FragmentPasswordResetBinding {
    // Order matters because each index here matches a cast below, so inserting an ID shifts every
    // later position. til_email and toolbar (indices 8 and 9) are required to exist but are not
    // passed to the binding.
    val ids = intArrayOf(
    R.id.btn_close,
    R.id.btn_help,
    R.id.btn_login,
    R.id.btn_reset_password,
    R.id.et_email,
    R.id.ll_reset_password,
    R.id.ll_success_request,
    R.id.loading,
    R.id.til_email,
    R.id.toolbar,
    R.id.tv_email

    )

    val views = arrayOfNulls<View>(ids.size)
    for (i in ids.indices) {
      val index: Int = i
      val id: Int = ids[i]
      views[index] = ViewBindings.findChildViewById<View>(view, id)
      if (views[index] == null) {
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ${name}")
      }
    }
    // The root must be a RelativeLayout, and each view must match its cast, otherwise a
    // ClassCastException is thrown.
    return FragmentPasswordResetBinding(
    view as RelativeLayout,
    views[0] as AppCompatImageButton,
    views[1] as MaterialButton,
    views[2] as MaterialButton,
    views[3] as MaterialButton,
    views[4] as TextInputEditText,
    views[5] as LinearLayout,
    views[6] as LinearLayout,
    views[7] as FullScreenLoading,
    views[10] as TextView
    )
  }
}
