package app.ui.input;

import android.view.View;

import com.ixrevan.sns.core.widget.SNSDateTimeInputLayout;

import app.ui.ViewUtilsKt;
import com.landedor.logged_out.databinding.FragmentRegisterBinding;
import order.binding.CardNameFormBinding;

/**
 * Kinds 0 and 1 act only when focus is gained; kind 2 clears the name field's error on any change.
 */
public final class DateTimeFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public DateTimeFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    ((SNSDateTimeInputLayout) this.target).G();
                }
                return;
            case 1:
                if (hasFocus) {
                    ((Runnable) this.target).run();
                    return;
                }
                return;
            case 2:
                ViewUtilsKt.setErrorText(((CardNameFormBinding) this.target).form.nameLayout, null);
                return;
            // Other kinds clear the password input error only on gaining focus, leaving it in place
            // on loss.
            default:
                FragmentRegisterBinding binding = (FragmentRegisterBinding) this.target;
                if (hasFocus) {
                    ViewUtilsKt.setErrorText(binding.tilPassword, null);
                }
                return;
        }
    }
}
