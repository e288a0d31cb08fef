/*
 * Runs its stored Function0 when clicked. Kind 0, kind 1 and every other value each just invoke
 * it, so all kinds behave the same.
 */
package app.listeners;

import android.view.View;

import com.landedor.global.widgets.AccountToolbar;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FilterView;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * Kind is stored only for the switch. The action must be non-null, since onClick invokes it
     * without checking.
     */
    public ToolbarClickListener(kotlin.jvm.functions.Function0 action, int kind) {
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
                kotlin.jvm.functions.Function0 errorAction = this.action;
                errorAction.invoke();
                return;
            default:
                kotlin.jvm.functions.Function0 filterAction = this.action;
                filterAction.invoke();
                return;
        }
    }
}
