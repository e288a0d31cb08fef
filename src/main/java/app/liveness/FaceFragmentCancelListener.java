/*
 * Handles a cancelled dialog on the face fragment, for example one closed by the back key. It
 * dismisses the dialog, clears g and makes the host activity visible again, the same steps as the
 * type-0 button in FaceDialogButtonListener.
 */
package app.liveness;

import android.content.DialogInterface;

import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import app.ui2.NfcVerificationController;

public final class FaceFragmentCancelListener implements DialogInterface.OnCancelListener {
    public final SNSLiveness3dFaceFragment fragment;
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        SNSLiveness3dFaceFragment fragment = this.fragment;
        SNSLiveness3dFaceFragment.Companion companion = SNSLiveness3dFaceFragment.Companion;
        dialogInterface.dismiss();
        fragment.g = null;
        ((NfcVerificationController) fragment.requireActivity()).setVisible(true);
    }
    public FaceFragmentCancelListener(SNSLiveness3dFaceFragment fragment) {
        this.fragment = fragment;
    }
}
