/*
 * Builds the logged-out screen binding from an inflated view by looking up the login and sign-up
 * buttons, the tab strip and the pager by ID. Any missing view throws NullPointerException naming
 * its resource.
 */
package app.terms.ui

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import databinding.LoggedOutBinding
import landedor.com.R

internal object LoggedOutBinder : (View) -> LoggedOutBinding {
    override fun invoke(view: View): LoggedOutBinding {
        // The tab strip and pager are found under the share-onboarding IDs. The root is cast to
        // LinearLayout, so a layout with any other root type throws ClassCastException.
        return LoggedOutBinding(
            btnLogin = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_login) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_login)}"),
            btnSignUp = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_sign_up) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_sign_up)}"),
            tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tl_share_onboarding) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tl_share_onboarding)}"),
            pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp_share_onboarding) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.vp_share_onboarding)}"),
            rootView = view as LinearLayout
        )
    }
}
