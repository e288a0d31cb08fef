package app.click;

import android.view.View;

import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import app.allavo.read.MrtdReadFragment;
import app.cardorder3.CardOrderFragment2;
import app.ui2.NfcVerificationController;

/**
 * A click listener shared by several screens; kind picks the action and the target's type. Kind 0 is
 * the card order's create-account button, shown when no account can pay for the card (the flow's
 * PaymentView opens account creation from showError; its caller names the screen only), kind 4 the
 * chip-read screen's skip after a failed read (the flow goes on without the chip's data), kind 7 the
 * selfie check's retry after the service refused the selfie. The exchange rates' info button (28)
 * is app.fragment.click.ClickHandler's kind 28, which its screen imports under this name.
 */
public final class OtherPeriodClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OtherPeriodClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public OtherPeriodClickListener(CardOrderFragment2 fragment) {
        this(fragment, 0);
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CardOrderFragment2) this.target).getPresenter().showError();
                return;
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
