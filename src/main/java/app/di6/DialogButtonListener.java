package app.di6;

import android.content.DialogInterface;




/**
 * Shared listeners, one per kind. The kind alone picks the onClick branch.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public static final DialogButtonListener CANCEL;
    public static final DialogButtonListener DEFAULT;
    public static final DialogButtonListener DISMISS;
    public static final DialogButtonListener RETRY;
    public static final DialogButtonListener SKIP;
    public final int kind;

    static {
        // Kinds 0 to 4 are created once at class load, as DISMISS, CANCEL, RETRY, SKIP and
        // DEFAULT.
        DialogButtonListener dialogButtonListener = new DialogButtonListener(0);
        DISMISS = dialogButtonListener;
        DialogButtonListener dialogButtonListener2 = new DialogButtonListener(1);
        CANCEL = dialogButtonListener2;
        DialogButtonListener dialogButtonListener3 = new DialogButtonListener(2);
        RETRY = dialogButtonListener3;
        DialogButtonListener dialogButtonListener4 = new DialogButtonListener(3);
        SKIP = dialogButtonListener4;
        DialogButtonListener dialogButtonListener5 = new DialogButtonListener(4);
        DEFAULT = dialogButtonListener5;
    }

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The buttons do nothing themselves; closing the dialog is left to the system.
        switch (this.kind) {
            // Each branch only returns (the static reads it made were dead). None uses the dialog
            // or the button index i.
            case 0: {
                return;
            }
            // CANCEL does nothing at all.
            case 1:
                return;
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            // DEFAULT lands here, and so does any kind outside 0 to 3, negative ones included.
            default: {
                return;
            }
        }
    }
}
