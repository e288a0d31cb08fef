/*
 * Builds the top-up screen for the flow host's selected account: create reads the selected account
 * id from target and hands it to a new ReplenishmentFragment2 as its argument.
 */
package app.replenishment;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.nav.FragmentFactoryFn;

import java.util.Objects;

import kotlin.Pair;

/**
 * The top-up flow's start screen (app.dispatch.CallbackDispatcher's createFragment, kind 13,
 * moved out of that merged class): the top-up screen for the flow's selected account.
 */
public final class ReplenishmentScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {
    /**
     * Must be the ReplenishmentFragment hosting the flow; create casts it, so any other type fails
     * with ClassCastException.
     */
    public final Object target;

    public ReplenishmentScreenFactory(Object target) {
        this.target = target;
    }

    @Override
    public final Fragment create(FragmentFactory obj) {
        ReplenishmentFragment replenishmentFragment = (ReplenishmentFragment) this.target;
        ReplenishmentFragment2.Companion companion = ReplenishmentFragment2.Companion;
        // Read on each create call, so the newly built screen gets whichever account is selected
        // at that moment.
        String selectedCurrency = replenishmentFragment.getSelectedAccountId();
        Objects.requireNonNull(companion);
        ReplenishmentFragment2 replenishmentFragment2 = new ReplenishmentFragment2();
        // The account id goes under the key "arg_selected_currency".
        replenishmentFragment2.setArguments(BundleKt.bundleOf(new Pair<>("arg_selected_currency", selectedCurrency)));
        return replenishmentFragment2;
    }
}
