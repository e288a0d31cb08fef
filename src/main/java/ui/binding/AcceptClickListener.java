package ui.binding;

import android.view.View;

import app.allavo.read.MrtdReadFragment;
import app.ui2.NfcVerificationController;

/**
 * A click listener shared by several screens; kind picks the action and the target's type. Kind 6 is
 * the chip-read screen's skip while it waits for the chip: the flow goes on without the chip's data.
 * The other kinds its callers name (2 the document selector's country, 3 the applicant-data country
 * field, 23 the withdrawal form's notice) have no action that their callers show; a click on them
 * does nothing.
 */
public final class AcceptClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AcceptClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 6 && ((MrtdReadFragment) this.target).getActivity() instanceof NfcVerificationController) {
            ((NfcVerificationController) ((MrtdReadFragment) this.target).getActivity()).proceed();
        }
    }
}
