/*
 * Forwards a button click to BottomCybeNixFragment.notifyAction with an OperationType picked from
 * the variant stored at construction, and the fragment does all further handling.
 */
package app.main;

import android.view.View;

import feature.model.OperationType;

/**
 * One listener class serves two buttons. Variant 0 reports REPAY_LANDEDOR, and any other value, not
 * only 1, reports TAKE_LOAN.
 */
public final class RepayOrLoanClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each button needs its own listener object built with its own number.
     */
    public final int variant;
    public final BottomCybeNixFragment fragment;

    public RepayOrLoanClickListener(BottomCybeNixFragment bottomCybeNixFragment, int i) {
        this.variant = i;
        this.fragment = bottomCybeNixFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View is never read, so the same instance acts the same on whichever view it
        // is attached to.
        BottomCybeNixFragment bottomCybeNixFragment = this.fragment;
        switch (this.variant) {
            case 0:
                BottomCybeNixFragment.Companion companion = BottomCybeNixFragment.Companion;
                bottomCybeNixFragment.notifyAction(OperationType.REPAY_LANDEDOR);
                return;
            default:
                BottomCybeNixFragment.Companion companion2 = BottomCybeNixFragment.Companion;
                bottomCybeNixFragment.notifyAction(OperationType.TAKE_LOAN);
                return;
        }
    }
}
