package ui.binding;

import android.view.View;

import com.ixrevan.sns.camera.photo.presentation.SNSDocumentSelectorActivity;
import com.landedor.entity.withdrawal.WithdrawWayField;
import com.landedor.global.widgets.WithdrawFields;

import app.allavo.read.MrtdReadFragment;
import app.clicks.ClickDispatcher;
import app.ui2.NfcVerificationController;

/**
 * A click listener shared by several screens; kind picks the action and the target's type. Kind 2 is
 * the document selector's country row (the country list opens), kind 3 the applicant-data form's
 * country field (its selection action runs, as gaining focus runs it), kind 6 the chip-read screen's
 * skip while it waits for the chip (the flow goes on without the chip's data), kind 23 the withdrawal
 * form's network row (the notice it shows opens as the field's info button shows it).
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
        switch (this.kind) {
            case 2:
                ((SNSDocumentSelectorActivity) this.target).pickCountry();
                return;
            case 3:
                ((Runnable) this.target).run();
                return;
            case 6:
                if (((MrtdReadFragment) this.target).getActivity() instanceof NfcVerificationController) {
                    ((NfcVerificationController) ((MrtdReadFragment) this.target).getActivity()).proceed();
                }
                return;
            case 23:
                for (WithdrawWayField field : ((WithdrawFields) this.target).getFields()) {
                    if (!field.getNotice().isEmpty()) {
                        new ClickDispatcher(view, field, 2).onClick(view);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
