/*
 * Keyboard action handler for a text field: Next moves focus down to the following field, Done
 * runs the field's form-submit callback, and any other action returns false and is left to default
 * handling.
 */
package app.ui.input;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final TextInputFieldView fieldView;

    public EditorActionHandler(TextInputFieldView fieldView) {
        this.fieldView = fieldView;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        EditText editText;
        BaseApplicantDataFieldView field = this.fieldView;
        TextInputLayout textInputLayout = null;
        // 5 and 6 are EditorInfo.IME_ACTION_NEXT and IME_ACTION_DONE.
        if (actionId != 5) {
            if (actionId == 6) {
                Runnable onSubmitForm = field.getOnSubmitForm();
                if (onSubmitForm != null) {
                    onSubmitForm.run();
                }
                // Done counts as handled even when no submit callback is set.
                return true;
            }
            return false;
        }
        // 130 is View.FOCUS_DOWN.
        View focusSearch = textView.focusSearch(130);
        if (focusSearch instanceof TextInputLayout) {
            textInputLayout = (TextInputLayout) focusSearch;
        }
        // Focus goes to the layout's inner EditText rather than to the layout wrapper.
        if (textInputLayout != null && (editText = textInputLayout.getEditText()) != null) {
            focusSearch = editText;
        }
        if (focusSearch != null) {
            return focusSearch.requestFocus();
        }
        return false;
    }
}
