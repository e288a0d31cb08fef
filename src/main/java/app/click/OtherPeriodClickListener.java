package app.click;

import android.view.View;

import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import app.allavo.read.MrtdReadFragment;
import app.ui2.NfcVerificationController;

/**
 * A click listener shared by several screens; kind picks the action and the target's type. Kind 4 is
 * the chip-read screen's skip after a failed read (the flow goes on without the chip's data), kind 7
 * the selfie check's retry after the service refused the selfie. Kind 28 (the exchange rates' info
 * button) has no action its caller shows; a click on it does nothing.
 */
public final class OtherPeriodClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OtherPeriodClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                if (((MrtdReadFragment) this.target).getActivity() instanceof NfcVerificationController) {
                    ((NfcVerificationController) ((MrtdReadFragment) this.target).getActivity()).proceed();
                }
                return;
            case 7:
                ((SNSLiveness3dFaceFragment) this.target).getViewModel().reset();
                return;
            default:
                return;
        }
    }
}
