/*
 * Maps a kind code to a new root fragment with no arguments; each create call returns a fresh
 * instance.
 */
package app.navigation;

import account.create.CreateAccountFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import app.cyrilor.CyriLorFragment;
import app.history2.HistoryFragment;
import app.home.HomeTabFragment;
import app.loans.di.ChangeLanguageFragment;
import app.nav.FragmentFactoryFn;
import deposits2.DepositsFragment;

/**
 * The fragment cases of androidx.camera.core.g0_2 (kinds 23 to 28), moved out of that merged
 * class: each kind builds one screen with no arguments.
 */
public final class TabRootFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    /**
     * Named values for the case labels of create. Nothing ties them to the switch, so a change to
     * one must be repeated there.
     */
    public static final int VARIANT_23 = 23;
    public static final int VARIANT_24 = 24;
    public static final int VARIANT_25 = 25;
    public static final int VARIANT_26 = 26;
    public static final int VARIANT_27 = 27;
    public static final int VARIANT_28 = 28;

    public final int kind;

    public TabRootFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Fragment create(FragmentFactory factory) {
        switch (kind) {
            case 23:
                return new CyriLorFragment();
            case 24:
                return new DepositsFragment();
            case 25:
                return new ChangeLanguageFragment();
            case 26:
                return new HomeTabFragment();
            case 27:
                return new HistoryFragment();
            // Reached by 28 and by any value outside 23 to 27, so an unknown kind still opens
            // account creation rather than failing.
            default:
                return new CreateAccountFragment();
        }
    }
}
