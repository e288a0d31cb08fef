/*
 * Shared dialog click listeners, one per kind, that ignore both the dialog and the pressed button
 * index.
 */
package app.settings4;

import android.content.DialogInterface;

import app.injection.quote.MailVerifyFragment;

import kotlin.reflect.KProperty;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public static final SettingsDialogListener CONFIRM;
    public static final SettingsDialogListener DISMISS;
    public final int kind;

    static {
        // Kind 0 is CONFIRM and kind 1 is DISMISS. onClick branches only on kind, so two listeners
        // with the same kind act alike.
        SettingsDialogListener settingsDialogListener = new SettingsDialogListener(0);
        CONFIRM = settingsDialogListener;
        SettingsDialogListener settingsDialogListener2 = new SettingsDialogListener(1);
        DISMISS = settingsDialogListener2;
    }

    public SettingsDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The buttons only touch the owning class; closing the dialog is left to the system.
        switch (this.kind) {
            case 0: {
                return;
            }
            default: {
                // Any kind other than 0 lands here, DISMISS included, and only the companion is
                // read.
                MailVerifyFragment.Companion companion = MailVerifyFragment.Companion;
                return;
            }
        }
    }
}
