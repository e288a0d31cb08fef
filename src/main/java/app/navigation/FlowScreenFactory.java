package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.dashboard.PasswordResetFragment;
import app.component4.DepositsFlowFragment;
import app.focus.PasswordChangeFragment;
import app.history2.HistoryTabFragment;
import app.nav.FragmentFactoryFn;
import loans.flow.LoansFlowFragment;
import profile.change.ProfileChangeFragment;

/**
 * The fragment cases 21, 23 to 26 and the default of app.futures.VariantDispatcher, moved out of that
 * merged class.
 */
public final class FlowScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    public static final int PASSWORD_CHANGE_SCREEN = 21;
    public static final int HISTORY_TAB_SCREEN = 23;
    public static final int LOANS_FLOW_SCREEN = 24;
    public static final int DEPOSITS_FLOW_SCREEN = 25;
    public static final int PASSWORD_RESET_SCREEN = 26;
    public static final int PROFILE_CHANGE_SCREEN = 29;

    public final int kind;

    public FlowScreenFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 21 and 23 to 26 pick their own fragment. Any other kind gets ProfileChangeFragment.
     */
    @Override
    public final Fragment create(FragmentFactory host) {
        switch (this.kind) {
            case 21:
                return new PasswordChangeFragment();
            case 23:
                return new HistoryTabFragment();
            case 24:
                return new LoansFlowFragment();
            case 25:
                return new DepositsFlowFragment();
            case 26:
                return new PasswordResetFragment();
            default:
                return new ProfileChangeFragment();
        }
    }
}
