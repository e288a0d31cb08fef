/*
 * Stateless helper that serves both as a fragment factory for the open-product start screen and as
 * a TabLayoutMediator strategy that makes tabs non-clickable.
 */
package app.tabs2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.nav.FragmentFactoryFn;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import openproduct.fragment.OpenProductFragment;

public final class TabConfigurator implements FragmentFactoryFn<FragmentFactory, Fragment>, TabLayoutMediator.TabConfigurationStrategy {

    public static final TabConfigurator TAB_CLICK_BLOCKER;

    public static final TabConfigurator TAB_DEFAULT_CONFIGURATOR;

    static {
        // Both constants are separate instances of the same stateless class, so either behaves
        // identically for create and onConfigureTab.
        TabConfigurator tabConfigurator = new TabConfigurator();
        TAB_CLICK_BLOCKER = tabConfigurator;
        TabConfigurator tabConfigurator2 = new TabConfigurator();
        TAB_DEFAULT_CONFIGURATOR = tabConfigurator2;
    }

    @Override
    public final Fragment create(FragmentFactory fragmentFactory) {
        // The factory is ignored. Always returns a new OpenProductFragment (the open-product
        // flow's start screen).
        return new OpenProductFragment();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Only the tab's view is changed: i is unused and no text or icon is set, and the view
        // stops handling taps.
        tab.view.setClickable(false);
    }
}
