/*
 * Gives the password change screen typed access to the fifteen views it works with. inflate builds
 * the layout and hands it to bind, which looks every view up by id and constructs the binding only
 * when all of them are found. The constructor is private, so instances come only from these two
 * static paths.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.StoryAction;
import landedor.com.R;

/**
 * Binding for layout/fragment_password_change.xml: holds the views the screen looks up by id.
 */
public final class FragmentPasswordChangeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
     * than as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final StoryAction story;

    @NonNull
    public final TextInputLayout tilOldPassword;

    @NonNull
    public final TextInputEditText etOldPassword;

    @NonNull
    public final TextInputLayout tilNewPassword;

    @NonNull
    public final TextInputEditText etNewPassword;

    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputEditText etConfirmPassword;

    @NonNull
    public final TextView tvLengthCondition;

    @NonNull
    public final TextView tvLatinCharactersCondition;

    @NonNull
    public final TextView tvDigitsCondition;

    @NonNull
    public final TextView tvSymbolCondition;

    @NonNull
    public final TextView tvPasswordsMatch;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final ProgressBar loading;

    /**
     * Private, so callers go through inflate or bind, which only pass views they have actually
     * found.
     */
    private FragmentPasswordChangeBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull StoryAction story, @NonNull TextInputLayout tilOldPassword, @NonNull TextInputEditText etOldPassword, @NonNull TextInputLayout tilNewPassword, @NonNull TextInputEditText etNewPassword, @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputEditText etConfirmPassword, @NonNull TextView tvLengthCondition, @NonNull TextView tvLatinCharactersCondition, @NonNull TextView tvDigitsCondition, @NonNull TextView tvSymbolCondition, @NonNull TextView tvPasswordsMatch, @NonNull MaterialButton btnSave, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.story = story;
        this.tilOldPassword = tilOldPassword;
        this.etOldPassword = etOldPassword;
        this.tilNewPassword = tilNewPassword;
        this.etNewPassword = etNewPassword;
        this.tilConfirmPassword = tilConfirmPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.tvLengthCondition = tvLengthCondition;
        this.tvLatinCharactersCondition = tvLatinCharactersCondition;
        this.tvDigitsCondition = tvDigitsCondition;
        this.tvSymbolCondition = tvSymbolCondition;
        this.tvPasswordsMatch = tvPasswordsMatch;
        this.btnSave = btnSave;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the root's layout attributes from the XML
        // get no parent to apply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here and applied through addView instead; a true flag
        // with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_password_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentPasswordChangeBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so after a break it still holds the id that
        // failed. When several views are missing, only the first in this order is reported: if
        // et_old_password and btn_save are both absent, the message names et_old_password.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById is generic, so a view found under this id but of another class
            // throws ClassCastException at this assignment instead of taking the missing-view
            // path.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.story;
            StoryAction story = ViewBindings.findChildViewById(rootView, id);
            if (story == null) {
                break missingId;
            }

            id = R.id.til_old_password;
            // Each input layout and its edit text are found by separate ids; bind does not check
            // that the edit text sits inside that layout.
            TextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilOldPassword == null) {
                break missingId;
            }

            id = R.id.et_old_password;
            TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
            if (etOldPassword == null) {
                break missingId;
            }

            id = R.id.til_new_password;
            TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilNewPassword == null) {
                break missingId;
            }

            id = R.id.et_new_password;
            TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.til_confirm_password;
            TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmPassword == null) {
                break missingId;
            }

            id = R.id.et_confirm_password;
            TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.tv_length_condition;
            // The four rule labels and the match label are typed as plain TextView, so any
            // TextView subclass in the layout passes the assignment.
            TextView tvLengthCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvLengthCondition == null) {
                break missingId;
            }

            id = R.id.tv_latin_characters_condition;
            TextView tvLatinCharactersCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvLatinCharactersCondition == null) {
                break missingId;
            }

            id = R.id.tv_digits_condition;
            TextView tvDigitsCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvDigitsCondition == null) {
                break missingId;
            }

            id = R.id.tv_symbol_condition;
            TextView tvSymbolCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbolCondition == null) {
                break missingId;
            }

            id = R.id.tv_passwords_match;
            TextView tvPasswordsMatch = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordsMatch == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.loading;
            // The progress bar is looked up last, so it is reported as missing only when every
            // view above it was found.
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Reached only when all lookups succeed; the cast requires the layout's root to be a
            // LinearLayout, otherwise it throws ClassCastException.
            return new FragmentPasswordChangeBinding((LinearLayout) rootView, toolbar, story, tilOldPassword, etOldPassword, tilNewPassword, etNewPassword, tilConfirmPassword, etConfirmPassword, tvLengthCondition, tvLatinCharactersCondition, tvDigitsCondition, tvSymbolCondition, tvPasswordsMatch, btnSave, loading);
        }
        // getResourceName turns the numeric id into a name of the form package:type/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
