/*
 * Holds the twenty-two views of a survey screen. These are start, next and submit buttons plus a
 * back button, four text inputs and four text input layouts, a question RecyclerView, a loader, an
 * error state view and six text views. Screen code reads them through these fields. The
 * constructor stores each argument unchanged, and getRoot returns the RelativeLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.FullScreenLoading;
import com.landedor.global.widgets.SmallErrorState;

public final class SurveyScreenBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final MaterialButton startButton;

    public final AppCompatImageButton backButton;

    public final MaterialButton nextButton;

    public final MaterialButton submitButton;

    /**
     * These four inputs and the four TextInputLayout fields below are stored separately; nothing
     * here links an input to the layout that shares its prefix.
     */
    public final TextInputEditText titleInput;

    public final TextInputEditText descriptionInput;

    public final TextInputEditText answerInput;

    public final TextInputEditText commentInput;

    public final FullScreenLoading loadingView;

    /**
     * The binding configures nothing on the list; screen code must attach an adapter and a layout
     * manager before any question appears.
     */
    public final RecyclerView questionList;

    /**
     * This error view is separate from messageView, and this class never switches visibility
     * between them or between the loader and the content.
     */
    public final SmallErrorState errorView;

    public final TextInputLayout titleLayout;

    public final TextInputLayout descriptionLayout;

    public final TextInputLayout answerLayout;

    public final TextInputLayout commentLayout;

    public final TextView messageView;

    /**
     * All fields are final and set once in the constructor, so screen code can change a view's
     * content but cannot replace the view.
     */
    public final AppCompatTextView headerText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView counterText;

    public final AppCompatTextView hintText;

    public final AppCompatTextView statusText;

    /**
     * Parameter order must match the caller exactly. Many parameters share a type, such as the
     * four inputs, four layouts and five AppCompatTextView texts, so swapped arguments compile yet
     * bind the wrong views.
     */
    public SurveyScreenBinding(
            RelativeLayout rootLayout,
            MaterialButton startButton,
            AppCompatImageButton backButton,
            MaterialButton nextButton,
            MaterialButton submitButton,
            TextInputEditText titleInput,
            TextInputEditText descriptionInput,
            TextInputEditText answerInput,
            TextInputEditText commentInput,
            FullScreenLoading loadingView,
            RecyclerView questionList,
            SmallErrorState errorView,
            TextInputLayout titleLayout,
            TextInputLayout descriptionLayout,
            TextInputLayout answerLayout,
            TextInputLayout commentLayout,
            TextView messageView,
            AppCompatTextView headerText,
            AppCompatTextView footerText,
            AppCompatTextView counterText,
            AppCompatTextView hintText,
            AppCompatTextView statusText
    ) {
        this.rootLayout = rootLayout;
        this.startButton = startButton;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.submitButton = submitButton;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.answerInput = answerInput;
        this.commentInput = commentInput;
        this.loadingView = loadingView;
        this.questionList = questionList;
        this.errorView = errorView;
        this.titleLayout = titleLayout;
        this.descriptionLayout = descriptionLayout;
        this.answerLayout = answerLayout;
        this.commentLayout = commentLayout;
        this.messageView = messageView;
        this.headerText = headerText;
        this.footerText = footerText;
        this.counterText = counterText;
        this.hintText = hintText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
