/*
 * Dialog click handler shared by two screens, with the constructor's type value selecting the
 * screen. Type 0 treats the fragment as the face fragment and shows a toast. Any other value
 * treats it as the two-step authorization fragment and opens a dialog through its tracker.
 */
package app.liveness;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import app.account.model.BaseAccountPresenter;
import app.di6.TwoStepAuthorizationFragment;
import app.ui2.ResourceText;

public final class FaceDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Fragment fragment;
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The fragment is cast according to type, so the constructor must pair type 0 with a face
        // fragment and other values with a TwoStepAuthorizationFragment, or a ClassCastException
        // follows.
        int i2 = this.type;
        BaseAccountPresenter baseAccountPresenter = null;
        switch (i2) {
            case 0:
                SNSLiveness3dFaceFragment faceFragment = (SNSLiveness3dFaceFragment) this.fragment;
                SNSLiveness3dFaceFragment.Companion companion = SNSLiveness3dFaceFragment.Companion;
                dialogInterface.dismiss();
                faceFragment.g = null;
                // The toast is shown on the activity after the dialog is dismissed and g is
                // cleared.
                ResourceText.showToast(faceFragment.requireActivity());
                return;
            default:
                TwoStepAuthorizationFragment authFragment = (TwoStepAuthorizationFragment) this.fragment;
                BaseAccountPresenter baseAccountPresenter2 = authFragment.tracker;
                if (baseAccountPresenter2 != null) {
                    baseAccountPresenter = baseAccountPresenter2;
                }
                // The child fragment manager is passed in so the dialog is attached beneath this
                // fragment rather than its activity.
                baseAccountPresenter.showDialog(authFragment.getChildFragmentManager());
                return;
        }
    }
    public FaceDialogClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
