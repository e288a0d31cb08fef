package app.tabs2;

import androidx.fragment.app.v_2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import openproduct.OpenProductFragment;

import withdrawal.WithdrawalFragment;

/**
 * Both constants behave the same. Each implements both interfaces identically, whatever its name
 * suggests.
 */
public final class TabConfigurator implements k7.c_2, TabLayoutMediator.TabConfigurationStrategy {

    public static final TabConfigurator TAB_CLICK_BLOCKER;

    public static final TabConfigurator TAB_DEFAULT_CONFIGURATOR;

    static {
        TabConfigurator tabConfigurator = new TabConfigurator();
        TAB_CLICK_BLOCKER = tabConfigurator;
        TabConfigurator tabConfigurator2 = new TabConfigurator();
        TAB_DEFAULT_CONFIGURATOR = tabConfigurator2;
    }

    @Override
    public final Object k(Object obj) {
        // An argument that is not a v_2 throws ClassCastException. Otherwise it is ignored.
        v_2 fragmentFactory = (v_2) obj;
        int stable = TabsFragment.$stable;
        // Always returns a new OpenProductFragment.
        return new OpenProductFragment();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        WithdrawalFragment.Companion companion = WithdrawalFragment.Companion;
        // Every tab's view is made non-clickable, whatever its position i.
        tab.view.setClickable(false);
    }
}
