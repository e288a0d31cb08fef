/*
 * Turns an inflated security settings view into a SecuritySettingsLayoutBinding by looking up each
 * required child by ID. It fails fast with a NullPointerException that names the first missing
 * resource. As a function object from View to binding, it can be handed to the fragment's binding
 * delegate. Lookups run in a fixed order, so only the earliest absent view is reported.
 */
package app.profile.security

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import app.binding.SecuritySettingsLayoutBinding
import com.google.android.material.appbar.MaterialToolbar
import com.landedor.global.widgets.SettingButton
import androidx.viewbinding.ViewBindings as UiMiscUtils
import landedor.com.R

/**
 * Implementing the function type lets the object itself be passed where a (View) -> binding
 * factory is expected.
 */
internal object SecuritySettingsBinder : (View) -> SecuritySettingsLayoutBinding {
  override fun invoke(view: View): SecuritySettingsLayoutBinding {
    // findChildViewById searches the view's descendants for the ID and yields null when none
    // matches, so each result is checked before use.
    val btnChangePassword: SettingButton? =
      UiMiscUtils.findChildViewById(view, R.id.btn_change_password)

    if (btnChangePassword == null) {
      // getResourceName gives the full "package:type/entry" name, which makes the error point at
      // the exact layout ID.
      val missingId = view.resources.getResourceName(R.id.btn_change_password)
      throw NullPointerException("Missing required view with ID: $missingId")
    }

    val btnPasswordOnLaunch: SettingButton? =
      UiMiscUtils.findChildViewById(view, R.id.btn_password_on_launch)

    if (btnPasswordOnLaunch == null) {
      val missingId = view.resources.getResourceName(R.id.btn_password_on_launch)
      throw NullPointerException("Missing required view with ID: $missingId")
    }

    val btnTwoStepAuth: SettingButton? =
      UiMiscUtils.findChildViewById(view, R.id.btn_two_step_auth)

    if (btnTwoStepAuth == null) {
      val missingId = view.resources.getResourceName(R.id.btn_two_step_auth)
      throw NullPointerException("Missing required view with ID: $missingId")
    }

    val nsvSecuritySettings: NestedScrollView? =
      UiMiscUtils.findChildViewById(view, R.id.nsv_security_settings)

    if (nsvSecuritySettings == null) {
      val missingId = view.resources.getResourceName(R.id.nsv_security_settings)
      throw NullPointerException("Missing required view with ID: $missingId")
    }

    val scBiometric: SwitchCompat? =
      UiMiscUtils.findChildViewById(view, R.id.sc_biometric)

    if (scBiometric == null) {
      val missingId = view.resources.getResourceName(R.id.sc_biometric)
      throw NullPointerException("Missing required view with ID: $missingId")
    }

    val toolbar: MaterialToolbar? =
      UiMiscUtils.findChildViewById(view, R.id.toolbar)

    if (toolbar == null) {
      val missingId = view.resources.getResourceName(R.id.toolbar)
      throw NullPointerException("Missing required view with ID: $missingId")
    }

    val tvDescription: TextView? =
      UiMiscUtils.findChildViewById(view, R.id.tv_description)

    if (tvDescription == null) {
      val missingId = view.resources.getResourceName(R.id.tv_description)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    // The root must be a LinearLayout; any other root type fails here with a ClassCastException
    // after every child check has passed.
    return SecuritySettingsLayoutBinding(
      view as LinearLayout,
      btnChangePassword,
      btnPasswordOnLaunch,
      btnTwoStepAuth,
      scBiometric,
      toolbar,
    )
  }
}
