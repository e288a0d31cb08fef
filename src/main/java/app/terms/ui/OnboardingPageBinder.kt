/*
 * Builds the onboarding page binding from an inflated view whose root must be a NestedScrollView.
 * It checks for the image guideline, the image view and both text views by ID, throwing
 * NullPointerException naming any missing resource.
 */
package app.terms.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ScrollContentBinding
import landedor.com.R

internal object OnboardingPageBinder : (View) -> ScrollContentBinding {
    override fun invoke(view: View): ScrollContentBinding {
        // The guideline is required in the layout but not kept in the binding.
        ViewBindings.findChildViewById<Guideline>(view, R.id.imageGuideLine) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageGuideLine)}")

        // The constructor arguments are positional: root, image view, the tv_description view,
        // then the tv_title view. Reordering them would swap which view each binding property
        // points to.
        return ScrollContentBinding(
            view as NestedScrollView,
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_onboarding) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_onboarding)}"),
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_description) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_description)}"),
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}"),
        )
    }
}
