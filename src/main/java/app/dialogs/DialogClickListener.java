/*
 * Dialog click listener kept as two preset instances. On each click it reads a companion object
 * picked by kind and does nothing else with it, so no state is changed.
 */
package app.dialogs;

import android.content.DialogInterface;

import withdrawal.WithdrawalFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static final DialogClickListener PASSCODE_NO_OP = new DialogClickListener(0);
    public static final DialogClickListener WITHDRAWAL_NO_OP = new DialogClickListener(1);
    /**
     * 0 selects the passcode branch, and any other value, 1 included, selects the default branch.
     */
    public final int kind;

    public DialogClickListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                CheckPasscodeFragment.Companion companion = CheckPasscodeFragment.Companion;
                break;
            default:
                WithdrawalFragment.Companion withdrawalCompanion = WithdrawalFragment.Companion;
                break;
        }
    }
}
