package app.listeners;

import android.view.View;

import com.landedor.global.widgets.AccountToolbar;
import com.landedor.global.widgets.ReferralLink;
import com.landedor.global.widgets.WithdrawFields;

/**
 * kind selects the widget: 0 is AccountToolbar, 1 is ReferralLink and 2 is WithdrawFields. Each
 * branch invokes the stored action once and returns.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final ly.a_2 action;

    public MultiClickListener(ly.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The static field reads make sure the owning widget class is initialized.
        switch (this.kind) {
            case 1:
                ly.a_2 referralAction = this.action;
                int referralLinkInit = ReferralLink.$r8$clinit;
                referralAction.invoke();
                return;
            case 2:
                ly.a_2 withdrawAction = this.action;
                int withdrawFieldsInit = WithdrawFields.$r8$clinit;
                withdrawAction.invoke();
                return;
            // Unknown kinds still invoke the action instead of failing, so a mistyped kind goes
            // unnoticed.
            default:
                this.action.invoke();
                return;
        }
    }
}
