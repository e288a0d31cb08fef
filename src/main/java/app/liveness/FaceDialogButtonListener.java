/*
 * Dialog button handler for the face fragment. The type value given at construction picks one of
 * two behaviours: type 0 dismisses the dialog, clears g and shows the host activity again; any
 * other value clears h and dismisses.
 */
package app.liveness;

import android.content.DialogInterface;

import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import app.ui2.NfcVerificationController;

public final class FaceDialogButtonListener implements DialogInterface.OnClickListener {
    public final int type;
    public final SNSLiveness3dFaceFragment fragment;
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                SNSLiveness3dFaceFragment fragment = this.fragment;
                SNSLiveness3dFaceFragment.Companion companion = SNSLiveness3dFaceFragment.Companion;
                // The dialog is dismissed before g is cleared, so the fragment's reference is
                // dropped only after the dialog is closed.
                dialogInterface.dismiss();
                fragment.g = null;
                ((NfcVerificationController) fragment.requireActivity()).setVisible(true);
                return;
            default:
                this.fragment.h = null;
                dialogInterface.dismiss();
                return;
        }
    }
    public FaceDialogButtonListener(SNSLiveness3dFaceFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
