package app.click;

import android.content.DialogInterface;

/**
 * Positive button of a confirmation dialog, chosen by kind; target is the screen that asked. Kind 2
 * is the card settings' delete confirmation (the shared ClickDispatcher's kind 11 shows it). The
 * app's card feature has no delete operation (CardSettingsFeature has no such event and the
 * backend no card-delete op), so the confirmation only closes the dialog.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ConfirmClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
