/*
 * Holds the views of a single-input list form: one text input, two linear-layout sections, submit,
 * cancel and next buttons, a back button, a full-screen loader and a message text. The constructor
 * stores each view as given, and getRoot returns the RelativeLayout, so rootLayout and the
 * binding's root are the same object.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.landedor.global.widgets.FullScreenLoading;

public final class ListFormBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final AppCompatImageButton backButton;

    public final MaterialButton submitButton;

    public final MaterialButton cancelButton;

    public final MaterialButton nextButton;

    public final TextInputEditText inputField;

    /**
     * The binding only keeps the two sections; screen code adds or reads whatever they contain.
     */
    public final LinearLayout firstSection;

    public final LinearLayout secondSection;

    public final FullScreenLoading loadingView;

    public final TextView messageView;

    /**
     * No argument is checked. Because the three buttons and the two sections share types, a
     * swapped argument compiles and silently binds the wrong view.
     */
    public ListFormBinding(
            RelativeLayout rootLayout,
            AppCompatImageButton backButton,
            MaterialButton submitButton,
            MaterialButton cancelButton,
            MaterialButton nextButton,
            TextInputEditText inputField,
            LinearLayout firstSection,
            LinearLayout secondSection,
            FullScreenLoading loadingView,
            TextView messageView
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.inputField = inputField;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.loadingView = loadingView;
        this.messageView = messageView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
