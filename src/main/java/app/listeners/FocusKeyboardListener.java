package app.listeners;

import android.view.View;

import app.ui.ViewUtilsKt;
import com.landedor.global.widgets.WithdrawFields;

/**
 * Holds no state, so the single INSTANCE is shared by every field. Gaining focus updates the IME,
 * and losing focus does nothing.
 */
public final class FocusKeyboardListener implements View.OnFocusChangeListener {
    public static final FocusKeyboardListener INSTANCE = new FocusKeyboardListener();

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // A selector field takes no typing: its keyboard goes away.
            ViewUtilsKt.postHideIme(v);
        }
    }
}
