package register;

import android.view.View;

import app.ui.ViewUtilsKt;

/**
 * Clicks of the registration screen, by kind (moved here from the shared dispatchers:
 * ActionClickListener kind 10, DispatchClickListener kind 12, ClickRouter kind 13).
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final int kind;
    public final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 10:
                RegisterFragment registerFragment = this.fragment;
                registerFragment.getStore().accept(RegisterFeature.Action.LoadTerms.INSTANCE);
                return;
            case 12:
                RegisterFragment closingFragment = this.fragment;
                closingFragment.hideKeyboard();
                // The close button leaves the screen too, as the login screen's close does.
                closingFragment.navigator.exit();
                return;
            default:
                RegisterFragment submittingFragment = this.fragment;
                // All four inputs are trimmed before dispatch; validation and registration are
                // left to the feature action. The action takes the name first, then the e-mail.
                submittingFragment.getStore().accept(new RegisterFeature.Action.ValidateAndRegister(ViewUtilsKt.getTrimmedText(submittingFragment.getViewBinding().etName), ViewUtilsKt.getTrimmedText(submittingFragment.getViewBinding().etEmail), ViewUtilsKt.getTrimmedText(submittingFragment.getViewBinding().etPassword), ViewUtilsKt.getTrimmedText(submittingFragment.getViewBinding().etPasswordConfirmation)));
                return;
        }
    }
}
