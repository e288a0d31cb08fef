package app.focus;

import android.view.View;

import app.binding.PasswordFieldBinding;
import app.ui.ViewUtils;

import kotlin.reflect.KProperty;

/**
 * Watches the password field's focus. It clears errors on entry and reports the text on exit.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final PasswordFieldBinding $this_with;
    public final PasswordChangeFragment host;

    public SearchFocusListener(PasswordFieldBinding passwordFieldBinding, PasswordChangeFragment passwordChangeFragment) {
        this.$this_with = passwordFieldBinding;
        this.host = passwordChangeFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        PasswordFieldBinding binding = this.$this_with;
        PasswordChangeFragment fragment = this.host;
        KProperty<Object>[] delegatedProperties = PasswordChangeFragment.$$delegatedProperties;
        // Gaining focus only clears the shown error, and no wish is sent. On exit, the text sent
        // is taken from the fragment's view state, not read from the view.
        if (z) {
            ViewUtils.setError(binding.inputLayout, null);
        } else {
            // Leaving the field hands its current text to the feature.
            fragment.getFeature().accept(new PasswordChangeFeature.Wish.FieldUnfocused(ViewUtils.format(fragment.getViewState().text)));
        }
    }
}
