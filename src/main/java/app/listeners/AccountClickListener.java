/*
 * Runs its stored Function0 on each click. Kind 0 and every other kind take the same call, so kind
 * does not change what happens.
 */
package app.listeners;

import android.view.View;

import com.landedor.global.widgets.AccountToolbar;

public final class AccountClickListener implements View.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * The action is invoked without a null check, so a null action throws on the first click.
     */
    public AccountClickListener(kotlin.jvm.functions.Function0 action, int kind) {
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
            default:
                this.action.invoke();
                return;
        }
    }
}
