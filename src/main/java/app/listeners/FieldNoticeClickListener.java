package app.listeners;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.landedor.entity.withdrawal.WithdrawWayField;

import landedor.com.R;

/**
 * The info button of a withdrawal field (moved out of app/clicks/ClickDispatcher, kind 2): shows
 * the field's notice.
 */
public final class FieldNoticeClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;

    public FieldNoticeClickListener(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        View anchor = (View) target;
        WithdrawWayField field = (WithdrawWayField) this.argument;
        // Shows the field's notice in a dialog with a single OK button. The shared button listener
        // (DialogButtonListener.RETRY) did nothing on click, so the button only closes the dialog.
        new MaterialAlertDialogBuilder(anchor.getContext(), 0).setMessage(field.getNotice()).setPositiveButton(R.string.ok, null).show();
    }
}
