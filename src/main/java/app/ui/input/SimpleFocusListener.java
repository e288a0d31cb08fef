/*
 * Focus handler with two kinds: kind 0 toggles a ToggleHandler when focus is gained, and any other
 * kind clears the error on the card name form's fourthInput on every focus change, whether focus
 * is gained or lost.
 */
package app.ui.input;

import android.view.View;

import app.ui.ViewUtils;
import order.binding.CardNameFormBinding;

public final class SimpleFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public SimpleFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    ((ToggleHandler) this.target).toggle();
                    return;
                }
                return;
            default:
                ViewUtils.setError(((CardNameFormBinding) this.target).content.fourthInput, null);
                return;
        }
    }
}
