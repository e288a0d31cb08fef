/*
 * Runs its stored Function0 on each click. Kinds 0, 1, 2 and the default branch all make that same
 * call, so kind selects no different behaviour.
 */
package app.listeners;

import android.view.View;

import com.landedor.global.widgets.AccountToolbar;
import com.landedor.global.widgets.ReferralLink;
import com.landedor.global.widgets.WithdrawFields;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * Kind is read only by the switch. The action is invoked without a null check, so a null
     * action throws NullPointerException on the first click.
     */
    public MultiClickListener(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function0 toolbarAction = this.action;
                toolbarAction.invoke();
                return;
            case 1:
                kotlin.jvm.functions.Function0 referralAction = this.action;
                referralAction.invoke();
                return;
            case 2:
                kotlin.jvm.functions.Function0 withdrawAction = this.action;
                withdrawAction.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
