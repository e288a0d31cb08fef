/*
 * Focus handler dispatched on kind, with target cast to match. Kind 0 runs a Runnable and kind 1
 * passes the dropdown holder's current state to its click callback, both only on gaining focus.
 * Kind 2 clears the address field's error on any focus change, and other kinds mirror focus into
 * the content panel's selected state.
 */
package app.ui.input;

import android.view.View;

import app.ui.ViewUtilsKt;
import app.ui.binding.FormBinding;
import order.binding.CardNameFormBinding;
import questionnaire.ui.SelectDropdownHolder;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FieldFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    ((Runnable) this.target).run();
                    return;
                }
                return;
            case 1:
                SelectDropdownHolder holder = (SelectDropdownHolder) this.target;
                if (hasFocus) {
                    holder.getOnDropdownClick().invoke(holder.getState());
                }
                return;
            case 2:
                ViewUtilsKt.setErrorText(((CardNameFormBinding) this.target).form.addressLayout, null);
                return;
            default:
                ((FormBinding) this.target).contentPanel.setSelected(hasFocus);
                return;
        }
    }
}
