/*
 * Maps an integer kind to a new fragment on each create call, for use as a FragmentFactoryFn.
 * Kinds 23, 24 and 27 and the constants LOANS, LOGGED_OUT and REGISTER each pick one screen; every
 * other kind gets the referrer screen.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.di6.TwoStepAuthorizationFragment;
import app.helpsupport.HelpAndSupportFragment;
import app.loans.ui.LoansFragment;
import app.nav.FragmentFactoryFn;
import app.referral.setreferrer.SetReferrerFragment;
import app.terms.ui.LoggedOutFragment;
import register.RegisterFragment;
import vellavex.ui.VellaVexFragment;

/**
 * The fragment cases of app.media.MultiTypeDispatcher (kinds 23, 24, 27, default as 29) and of
 * app.media.MultiTypeFactory (kind 26 as 126, 27 as 127, default as 128), moved out of those merged classes.
 */
public final class EntryScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    /**
     * REFERRER matches no case label. Kind 29 reaches SetReferrerFragment only through the default
     * branch, as does any unlisted kind such as 0.
     */
    public static final int REFERRER = 29;
    public static final int LOANS = 126;
    public static final int LOGGED_OUT = 127;
    public static final int REGISTER = 128;

    public final int kind;

    public EntryScreenFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Fragment create(final FragmentFactory obj) {
        // Each call builds a fresh fragment, so the factory holds no screen state beyond kind.
        return switch (kind) {
            case 23 -> {
                yield new TwoStepAuthorizationFragment();
            }
            case 24 -> {
                yield new VellaVexFragment();
            }
            case 27 -> {
                yield new HelpAndSupportFragment();
            }
            case LOANS -> {
                yield new LoansFragment();
            }
            case LOGGED_OUT -> {
                yield new LoggedOutFragment();
            }
            case REGISTER -> {
                yield new RegisterFragment();
            }
            default -> {
                yield new SetReferrerFragment();
            }
        };
    }
}
