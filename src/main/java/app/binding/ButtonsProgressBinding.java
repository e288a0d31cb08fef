/*
 * Holds direct references to a layout's root LinearLayout, two Material buttons and a progress
 * bar, so callers reach the views without looking them up; getRoot hands the LinearLayout to
 * whatever attaches the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonsProgressBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ProgressBar progressBar;
    
    public ButtonsProgressBinding(LinearLayout rootView, MaterialButton primaryButton, MaterialButton secondaryButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
