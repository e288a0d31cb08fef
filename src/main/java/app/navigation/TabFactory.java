package app.navigation;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.tabs2.OpenProductFragment;

import app.view.LoanDetailFragment;

import app.referral.ui.ReferralProgramFragment;

import app.garnoTra.GarnoTraFragment;

import app.replenishment.ReplenishmentFragment2;

import app.nav.FragmentFactoryFn;

/**
 * Shared instances: the first four create the tab fragments by index,
 * TAB_4 configures the tabs of a TabLayoutMediator.
 */
public final class TabFactory implements FragmentFactoryFn, TabLayoutMediator.TabConfigurationStrategy {
    public static final TabFactory OPEN_PRODUCT        = new TabFactory(0);
    public static final TabFactory LOAN_DETAIL         = new TabFactory(1);
    public static final TabFactory REFERRAL            = new TabFactory(2);
    public static final TabFactory EUR_ADVICES         = new TabFactory(3);
    public static final TabFactory TAB_4               = new TabFactory(4);
    public final int index;
    public TabFactory(int i) { this.index = i; }

    /**
     * Any index of 3 or more, TAB_4 included, yields GarnoTraFragment. p1 is not used.
     */
    @Override
    public final Object create(Object p1) {
        switch (this.index) {
            case 0: return new OpenProductFragment();
            case 1: return new LoanDetailFragment();
            case 2: return new ReferralProgramFragment();
            default: return new GarnoTraFragment();
        }
    }

    /**
     * Every tab is configured the same way: position is ignored and the companion that is read is
     * not used.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ReplenishmentFragment2.Companion companion = ReplenishmentFragment2.Companion;
        // tabs cannot be selected by tapping
        tab.view.setClickable(false);
    }
}
