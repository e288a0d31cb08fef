package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import activitylog.ActivityLogsFragment;
import app.nav.FragmentFactoryFn;
import app.profile.security.SecuritySettingsFragment;
import app.suggest.SuggestImprovementFragment;

/**
 * The profile-flow cases of app.navigation.FilterFactory (indices 1, 2 and 3+), moved out of that
 * merged class. Index 2 builds activitylog.ActivityLogsFragment, the screen the missing
 * app.activity.ActivityLogFragment stood for.
 */
public final class ProfileScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {
    public static final ProfileScreenFactory SUGGEST_IMPROVEMENT   = new ProfileScreenFactory(1);
    public static final ProfileScreenFactory ACTIVITY_LOG          = new ProfileScreenFactory(2);
    public static final ProfileScreenFactory SECURITY_SETTINGS     = new ProfileScreenFactory(3);
    public final int index;
    public ProfileScreenFactory(int i) { this.index = i; }
    /**
     * Any index of 3 or more yields SecuritySettingsFragment.
     */
    @Override
    public final Fragment create(FragmentFactory p1) {
        switch (this.index) {
            case 1: return new SuggestImprovementFragment();
            case 2: return new ActivityLogsFragment();
            default: return new SecuritySettingsFragment();
        }
    }
}
