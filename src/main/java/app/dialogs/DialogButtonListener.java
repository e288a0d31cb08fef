/*
 * Dialog click listener kept as three preset instances that differ only by kind. Each click reads
 * one static member of the class matching that kind and discards it. It changes no state and takes
 * no further action, whichever button or item was pressed.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.landedor.global.widgets.WithdrawFields;

import app.norvodex.callback.TwoStepAuthSettingsFragment;
import sy.h_2;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public static final DialogButtonListener PASSCODE_NO_OP = new DialogButtonListener(0);
    public static final DialogButtonListener WITHDRAW_FIELDS_NO_OP = new DialogButtonListener(1);
    public static final DialogButtonListener TWO_STEP_AUTH_NO_OP = new DialogButtonListener(2);
    /**
     * 0 and 1 each pick their own branch in onClick. Every other value, 2 included, takes the
     * default branch.
     */
    public final int kind;

    public DialogButtonListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                CheckPasscodeFragment.Companion companion = CheckPasscodeFragment.Companion;
                break;
            case 1:
                int i2 = WithdrawFields.cryptoAddressId;
                break;
            default:
                h_2<Object>[] kPropertyArr = TwoStepAuthSettingsFragment.PROPERTIES;
                break;
        }
    }
}
