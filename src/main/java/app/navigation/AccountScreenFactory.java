package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import app.nav.FragmentFactoryFn;

/**
 * The fragment cases of androidx.camera.core.h0_2 (types 19 to 27), moved out of that merged
 * class: each type builds one screen with no arguments.
 */
public final class AccountScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    public final int a;

    public AccountScreenFactory(int a) {
        this.a = a;
    }

    @Override
    public final Fragment create(FragmentFactory factory) {
        // Each type maps to one fragment, and type 27 or any unmatched type yields
        // the Services tab (ServicesTabFragment, the tab host that shows ServicesFragment).
        switch (a) {
            case 19: {
                return new app.cardorder3.CardOrderFragment();
            }
            case 20: {
                return new app.home.HomeFragment();
            }
            case 21: {
                return new app.login.LoginFragment();
            }
            case 22: {
                return new app.norvodex.callback.TwoStepAuthSettingsFragment();
            }
            case 23: {
                return new app.deposit.detail.DepositDetailFragment();
            }
            case 24: {
                return new app.profile.feature.ProfileFragment();
            }
            case 25: {
                return new app.loan.tabs.CreateLoanFragment();
            }
            case 26: {
                return new settings.SettingsFragment();
            }
            default: {
                return new app.services.ServicesTabFragment();
            }
        }
    }
}
