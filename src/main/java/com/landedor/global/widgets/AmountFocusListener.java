package com.landedor.global.widgets;

import android.view.View;

import app.ui.binding.FormBinding;

/**
 * The amount input of AccountEditText (moved out of app/ui/input/FieldFocusListener, its default
 * kind): mirrors focus into the selection of the field's content panel.
 */
public final class AmountFocusListener implements View.OnFocusChangeListener {
    public final Object target;

    public AmountFocusListener(Object target) {
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ((FormBinding) this.target).contentPanel.setSelected(hasFocus);
    }
}
