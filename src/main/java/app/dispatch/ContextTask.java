package app.dispatch;

import android.view.ViewPropertyAnimator;

import app.applicant.ApplicantDataFragment;
import app.ui.exchange.ExchangeFragment;

/**
 * Runnable that switches on kind; target must be the object that kind casts to. Kind 18 submits the
 * applicant-data form (the form's last field, on the keyboard's Done); kind 19 ends the exchange
 * screen's swap animation, scaling the swap card back from the 1.2 it grew to.
 */
public final class ContextTask implements Runnable {
    public final Object target;
    public final int kind;

    public ContextTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 18:
                ((ApplicantDataFragment) target).submitApplicantData();
                return;
            default:
                ExchangeFragment exchangeFragment = (ExchangeFragment) target;
                ViewPropertyAnimator animate = exchangeFragment.getBinding().card.animate();
                animate.scaleY(1.0f);
                animate.scaleX(1.0f);
                animate.setDuration(300L);
        }
    }
}
