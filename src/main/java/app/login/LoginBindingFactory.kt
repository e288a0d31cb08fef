/*
 * Builds a FragmentLoginBinding from an inflated login layout by looking up each required child
 * view in a fixed order. Each lookup runs only after the one before it found a view, and id tracks
 * the view being sought. When control falls out of the nesting, id names exactly the missing view
 * for the error message. LoginFragment passes this function to its view-binding delegate.
 */
package app.login

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.landedor.global.widgets.FullScreenLoading
import com.landedor.logged_out.databinding.FragmentLoginBinding
import landedor.com.R

/**
 * Written as an anonymous function so that the plain return deep in the nesting exits with the
 * binding. Every path that misses that return ends in the throw at the bottom.
 */
internal val LoginBindingFactory = fun(view: View): FragmentLoginBinding {
    // Set before each lookup, so it always holds the ID of the last lookup attempted. For example,
    // if btn_close and btn_help are found but btn_login is not, id is R.id.btn_login when control
    // reaches the error.
    var id = R.id.btn_close
    val btnClose: AppCompatImageButton? =
        ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_close)
    if (btnClose != null) {
        id = R.id.btn_help
        val btnHelp: MaterialButton? =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_help)
        if (btnHelp != null) {
            id = R.id.btn_login
            val btnLogin: MaterialButton? =
                ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_login)
            if (btnLogin != null) {
                id = R.id.btn_registration
                val btnRegistration: MaterialButton? =
                    ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_registration)
                if (btnRegistration != null) {
                    id = R.id.et_email
                    val etEmail: TextInputEditText? =
                        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_email)
                    if (etEmail != null) {
                        id = R.id.et_password
                        val etPassword: TextInputEditText? =
                            ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_password)
                        if (etPassword != null) {
                            id = R.id.loading
                            val loading: FullScreenLoading? =
                                ViewBindings.findChildViewById<FullScreenLoading>(view, R.id.loading)
                            if (loading != null) {
                                id = R.id.til_email
                                val tilEmail: TextInputLayout? =
                                    ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_email)
                                if (tilEmail != null) {
                                    id = R.id.til_password
                                    val tilPassword: TextInputLayout? =
                                        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_password)
                                    if (tilPassword != null) {
                                        // The view with ID toolbar is looked up as a FrameLayout
                                        // and held in root. It must exist for the binding to be
                                        // built.
                                        id = R.id.toolbar
                                        val root: FrameLayout? =
                                            ViewBindings.findChildViewById<FrameLayout>(view, R.id.toolbar)
                                        if (root != null) {
                                            id = R.id.tv_forgot_password
                                            val tvForgotPassword: TextView? =
                                                ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.tv_forgot_password
                                                )
                                            if (tvForgotPassword != null) {
                                                // The view passed in is cast to RelativeLayout, so a
                                                // layout with another root type throws
                                                // ClassCastException here even when every child was
                                                // found.
                                                return FragmentLoginBinding(
                                                    view as RelativeLayout, btnClose, btnHelp,
                                                    btnLogin, btnRegistration, etEmail, etPassword,
                                                    loading, tilEmail, tilPassword, tvForgotPassword
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Reached only after some lookup above returned null. getResourceName turns the numeric ID
    // into its readable resource name for the message.
    val missingId: String = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $missingId")
}
