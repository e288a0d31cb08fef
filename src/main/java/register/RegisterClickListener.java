package register;

import android.view.View;

/**
 * Clicks of the registration screen, by kind (moved here from the shared dispatcher
 * ActionClickListener kind 10).
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final int kind;
    public final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 10:
                RegisterFragment registerFragment = this.fragment;
                registerFragment.getStore().accept(RegisterFeature.Action.LoadTerms.INSTANCE);
                return;
            default:
                return;
        }
    }
}
