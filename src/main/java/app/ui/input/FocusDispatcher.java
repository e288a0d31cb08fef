/*
 * Focus handler dispatched on kind, with target cast to match. Kind 0 calls showDatePicker on a
 * DateInputFieldView and kind 1 calls G on an SNSDateInputLayout, both only when focus is gained.
 * Kind 2 clears the surname field's error on any focus change, and other kinds set the exchange
 * form root's selected state to match focus.
 */
package app.ui.input;

import android.view.View;

import com.ixrevan.sns.core.widget.SNSDateInputLayout;

import app.ui.ViewUtilsKt;
import app.ui.binding.ExchangeForm;
import order.binding.CardNameFormBinding;

public final class FocusDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    ((DateInputFieldView) this.target).showDatePicker();
                }
                return;
            case 1:
                if (hasFocus) {
                    ((SNSDateInputLayout) this.target).G();
                }
                return;
            case 2:
                ViewUtilsKt.setErrorText(((CardNameFormBinding) this.target).form.surnameLayout, null);
                return;
            default:
                ((ExchangeForm) this.target).root.setSelected(hasFocus);
                return;
        }
    }
}
