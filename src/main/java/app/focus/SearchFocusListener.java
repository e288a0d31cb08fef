package app.focus;

import android.view.View;

import app.binding.FragmentPasswordChangeBinding;
import app.ui.ViewUtilsKt;

/**
 * Watches the old-password field's focus. It clears errors on entry and reports the text on exit.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final FragmentPasswordChangeBinding $this_with;
    public final PasswordChangeFragment host;

    public SearchFocusListener(FragmentPasswordChangeBinding passwordFieldBinding, PasswordChangeFragment passwordChangeFragment) {
        this.$this_with = passwordFieldBinding;
        this.host = passwordChangeFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        FragmentPasswordChangeBinding binding = this.$this_with;
        PasswordChangeFragment fragment = this.host;
        // Gaining focus only clears the shown error, and no intent is sent.
        if (z) {
            ViewUtilsKt.setErrorText(binding.tilOldPassword, null);
        } else {
            // Leaving the field hands its current text to the feature for the length check.
            fragment.getStore().accept(new PasswordChangeFeature.Intent.ValidateOldPassword(ViewUtilsKt.getTrimmedText(binding.etOldPassword)));
        }
    }
}
