/*
 * Wraps an inflated registration layout rooted at a RelativeLayout and exposes twenty-one of its
 * descendants as public final fields. These are four TextInputEditText and four TextInputLayout
 * fields, five AppCompatTextView labels, a plain TextView, a RecyclerView, a SmallErrorState, a
 * FullScreenLoading, three MaterialButtons and an AppCompatImageButton. Both inflate overloads end
 * in bind, which checks the ids one at a time in the order written there. It builds the binding
 * only after all twenty-one lookups return a view. Because the fields are final, screens read them
 * directly but can never swap a view once the binding exists.
 */
package com.landedor.logged_out.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.FullScreenLoading;
import com.landedor.global.widgets.SmallErrorState;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_register: the root and the views the screen looks up by id.
 */
public final class FragmentRegisterBinding implements ViewBinding {
    /**
     * Kept private and returned only through getRoot, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnAlreadyHaveAcc;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final MaterialButton btnHelp;

    @NonNull
    public final MaterialButton btnRegister;

    /**
     * The four edit-text fields are found by their own ids, separately from the four
     * TextInputLayout fields below. bind does not check that any edit text actually sits inside a
     * particular TextInputLayout.
     */
    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etName;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextInputEditText etPasswordConfirmation;

    @NonNull
    public final FullScreenLoading loading;

    /**
     * Only the view itself is bound; nothing here sets an adapter on it.
     */
    @NonNull
    public final RecyclerView rvTerms;

    @NonNull
    public final SmallErrorState termsError;

    @NonNull
    public final TextInputLayout tilEmail;

    @NonNull
    public final TextInputLayout tilName;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextInputLayout tilPasswordConfirm;

    @NonNull
    public final TextView tvAgreeWith;

    /**
     * These condition labels and tvPasswordsMatch are typed AppCompatTextView, while tvAgreeWith
     * is a plain TextView. The view declared in the layout must be assignable to the field type,
     * or the generic lookup fails with ClassCastException at the assignment in bind.
     */
    @NonNull
    public final AppCompatTextView tvDigitsCondition;

    @NonNull
    public final AppCompatTextView tvLatinCharactersCondition;

    @NonNull
    public final AppCompatTextView tvLengthCondition;

    @NonNull
    public final AppCompatTextView tvPasswordsMatch;

    @NonNull
    public final AppCompatTextView tvSymbolCondition;

    /**
     * Public, so a caller can build a binding from views it found itself. The twenty-two arguments
     * are positional, and neighbours of the same type (four TextInputEditText, four
     * TextInputLayout, five AppCompatTextView) can be swapped without any compile error.
     */
    public FragmentRegisterBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnAlreadyHaveAcc, @NonNull AppCompatImageButton btnClose, @NonNull MaterialButton btnHelp, @NonNull MaterialButton btnRegister, @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName, @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPasswordConfirmation, @NonNull FullScreenLoading loading, @NonNull RecyclerView rvTerms, @NonNull SmallErrorState termsError, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilPasswordConfirm, @NonNull TextView tvAgreeWith, @NonNull AppCompatTextView tvDigitsCondition, @NonNull AppCompatTextView tvLatinCharactersCondition, @NonNull AppCompatTextView tvLengthCondition, @NonNull AppCompatTextView tvPasswordsMatch, @NonNull AppCompatTextView tvSymbolCondition) {
        this.rootView = rootView;
        this.btnAlreadyHaveAcc = btnAlreadyHaveAcc;
        this.btnClose = btnClose;
        this.btnHelp = btnHelp;
        this.btnRegister = btnRegister;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etPasswordConfirmation = etPasswordConfirmation;
        this.loading = loading;
        this.rvTerms = rvTerms;
        this.termsError = termsError;
        this.tilEmail = tilEmail;
        this.tilName = tilName;
        this.tilPassword = tilPassword;
        this.tilPasswordConfirm = tilPasswordConfirm;
        this.tvAgreeWith = tvAgreeWith;
        this.tvDigitsCondition = tvDigitsCondition;
        this.tvLatinCharactersCondition = tvLatinCharactersCondition;
        this.tvLengthCondition = tvLengthCondition;
        this.tvPasswordsMatch = tvPasswordsMatch;
        this.tvSymbolCondition = tvSymbolCondition;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root itself, which is what
        // bind expects; attaching happens by hand below.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        // When this is true, parent must be non-null; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; the error path reads it after a break.
        int id;
        missingId: {
            id = R.id.btn_already_have_acc;
            MaterialButton btnAlreadyHaveAcc = ViewBindings.findChildViewById(rootView, id);
            if (btnAlreadyHaveAcc == null) {
                break missingId;
            }

            id = R.id.btn_close;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_help;
            MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btn_register;
            MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.et_email;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_name;
            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_password;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_password_confirmation;
            TextInputEditText etPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordConfirmation == null) {
                break missingId;
            }

            id = R.id.loading;
            FullScreenLoading loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.rv_terms;
            RecyclerView rvTerms = ViewBindings.findChildViewById(rootView, id);
            if (rvTerms == null) {
                break missingId;
            }

            // Unlike the snake_case ids around it, this id is camelCase, so its constant is
            // R.id.termsError. Renaming it in the layout changes the constant this line needs.
            id = R.id.termsError;
            SmallErrorState termsError = ViewBindings.findChildViewById(rootView, id);
            if (termsError == null) {
                break missingId;
            }

            id = R.id.til_email;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = R.id.til_name;
            TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
            if (tilName == null) {
                break missingId;
            }

            id = R.id.til_password;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            id = R.id.til_password_confirm;
            TextInputLayout tilPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tilPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.tv_agree_with;
            TextView tvAgreeWith = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeWith == null) {
                break missingId;
            }

            id = R.id.tv_digits_condition;
            AppCompatTextView tvDigitsCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvDigitsCondition == null) {
                break missingId;
            }

            id = R.id.tv_latin_characters_condition;
            AppCompatTextView tvLatinCharactersCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvLatinCharactersCondition == null) {
                break missingId;
            }

            id = R.id.tv_length_condition;
            AppCompatTextView tvLengthCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvLengthCondition == null) {
                break missingId;
            }

            id = R.id.tv_passwords_match;
            AppCompatTextView tvPasswordsMatch = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordsMatch == null) {
                break missingId;
            }

            id = R.id.tv_symbol_condition;
            AppCompatTextView tvSymbolCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbolCondition == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new FragmentRegisterBinding((RelativeLayout) rootView, btnAlreadyHaveAcc, btnClose, btnHelp, btnRegister, etEmail, etName, etPassword, etPasswordConfirmation, loading, rvTerms, termsError, tilEmail, tilName, tilPassword, tilPasswordConfirm, tvAgreeWith, tvDigitsCondition, tvLatinCharactersCondition, tvLengthCondition, tvPasswordsMatch, tvSymbolCondition);
        }
        // The ids are tested top to bottom, and the first failure stops the search. For example, a
        // layout that has every view except til_name and tv_symbol_condition reports only
        // til_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
