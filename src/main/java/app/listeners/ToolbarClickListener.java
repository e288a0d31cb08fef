package app.listeners;

import android.view.View;

import com.landedor.global.widgets.AccountToolbar;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FilterView;

/**
 * One listener class serves three widgets. kind 0 is AccountToolbar, 1 is ErrorState, and any
 * other value is FilterView. Every branch invokes the same no-argument action and ignores the
 * clicked view.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final ly.a_2 action;

    public ToolbarClickListener(ly.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The static field reads make sure the owning widget class is initialized.
        switch (this.kind) {
            case 1:
                ly.a_2 errorAction = this.action;
                int errorStateInit = ErrorState.$r8$clinit;
                errorAction.invoke();
                return;
            default:
                ly.a_2 filterAction = this.action;
                int filterViewInit = FilterView.$r8$clinit;
                filterAction.invoke();
                return;
        }
    }
}
