/*
 * Builds one of three screens from a kind code and a single untyped target, which create casts to
 * the type that kind expects and places as the fragment's only argument.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Objects;

import app.booking.SelectCityFragment;
import app.common.ui.HomeTab;
import app.main.MainFragment;
import app.nav.FragmentFactoryFn;
import com.landedor.entity.services.jets.CityType;
import com.landedor.texts.TextsFragment;
import feature.model.LimitsSection;

import static androidx.core.os.BundleKt.bundleOf;

import kotlin.Pair;

/**
 * The fragment cases 23, 24 and the default of app.dispatch.MultiCallbackDispatcher, moved
 * out of that merged class: each kind builds one fragment with the target as its only argument.
 */
public final class SectionScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    public final int kind;
    /**
     * Must match kind: HomeTab for 23, LimitsSection for 24, CityType for any other kind. A
     * mismatch surfaces as ClassCastException only when create runs, not at construction.
     */
    public final Object target;

    public SectionScreenFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Fragment create(FragmentFactory obj) {
        switch (this.kind) {
            case 23:
                HomeTab homeTab = (HomeTab) this.target;
                // Touches MainFragment's companion and throws NullPointerException if it is null;
                // the fragment itself is built with its plain constructor.
                Objects.requireNonNull(MainFragment.Companion);
                MainFragment mainFragment = new MainFragment();
                mainFragment.setArguments(bundleOf(new Pair<>("arg_tabs_selector", homeTab)));
                return mainFragment;
            case 24:
                LimitsSection limitsSection = (LimitsSection) this.target;
                TextsFragment textsFragment = new TextsFragment();
                textsFragment.setArguments(bundleOf(new Pair<>("arg_type", limitsSection)));
                return textsFragment;
            // Every kind other than 23 and 24, e.g. 0 or 25, lands here and opens the city picker.
            default:
                CityType cityType = (CityType) this.target;
                SelectCityFragment selectCityFragment = new SelectCityFragment();
                selectCityFragment.setArguments(bundleOf(new Pair<>("arg_city_type", cityType)));
                return selectCityFragment;
        }
    }
}
