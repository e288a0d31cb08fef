/*
 * Creates the deposit terms screen when it is needed: create casts the stored target to
 * DepositDetailPresentation and hands it to a new DepositAboutFragment as its argument.
 */
package app.deposits;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.deposit.model3.DepositDetailPresentation;
import app.nav.FragmentFactoryFn;
import deposit.about.ui.DepositAboutFragment;

import static androidx.core.os.BundleKt.bundleOf;

import kotlin.Pair;

/**
 * The deposit terms case (kind 12) of app.dispatch.CallbackAdapter, moved out of that merged class.
 */
public final class DepositAboutScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    public final Object target;

    public DepositAboutScreenFactory(Object target) {
        this.target = target;
    }

    @Override
    public final Fragment create(FragmentFactory factory) {
        // A target of another type throws ClassCastException here, when the screen is created, not
        // when the factory is built.
        DepositDetailPresentation depozit = (DepositDetailPresentation) this.target;
        Fragment depositFragment = new DepositAboutFragment();
        Pair depositArg = new Pair<>("arg_deposit_detail", depozit);
        // bundleOf turns the pair into a Bundle that holds the presentation under
        // arg_deposit_detail. The FragmentFactory argument is not used.
        depositFragment.setArguments(bundleOf(depositArg));
        return depositFragment;
    }
}
