package app.click;

import android.content.DialogInterface;

import app.injection.quote.MailVerifyFragment;

/**
 * Dialog listener chosen by kind, written from its one caller (no file held it): kind 3 is Yes of
 * the mail check's exit question (ActionClickListener kind 11), which logs out through the logout
 * dialog, as the two-step authorization screen's exit does.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MailVerifyFragment mailVerifyFragment = (MailVerifyFragment) this.target;
        mailVerifyFragment.getScopeProvider().showDialog(mailVerifyFragment.getChildFragmentManager());
    }
}
