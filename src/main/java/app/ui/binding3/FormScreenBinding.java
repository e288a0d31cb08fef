/*
 * Holds the views of a form screen: name and email text inputs with two separate input layouts,
 * submit, cancel and next buttons, a back button, a full-screen loader and a message text. Screen
 * code reaches each view through a field instead of looking it up by id. The constructor only
 * stores what it is given, and getRoot returns the RelativeLayout, which is the view the host
 * displays.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.FullScreenLoading;

public final class FormScreenBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final AppCompatImageButton backButton;

    public final MaterialButton submitButton;

    public final MaterialButton cancelButton;

    public final MaterialButton nextButton;

    public final TextInputEditText nameInput;

    public final TextInputEditText emailInput;

    public final FullScreenLoading loadingView;

    public final TextInputLayout nameLayout;

    public final TextInputLayout emailLayout;

    public final TextView messageView;

    /**
     * Arguments are stored in order with no checks. Several parameters share a type, for example
     * nameInput and emailInput, so swapped arguments still compile but bind the wrong view. A null
     * argument only fails later, when its field is used.
     */
    public FormScreenBinding(
            RelativeLayout rootLayout,
            AppCompatImageButton backButton,
            MaterialButton submitButton,
            MaterialButton cancelButton,
            MaterialButton nextButton,
            TextInputEditText nameInput,
            TextInputEditText emailInput,
            FullScreenLoading loadingView,
            TextInputLayout nameLayout,
            TextInputLayout emailLayout,
            TextView messageView
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.loadingView = loadingView;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.messageView = messageView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
