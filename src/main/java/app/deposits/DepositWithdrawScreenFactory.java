/*
 * Creates the early withdrawal screen: create casts the stored target to DepositDetailPresentation
 * and returns a new DepositDetailFragment that carries it under arg_deposit_detail. The
 * FragmentFactory passed in is ignored.
 */
package app.deposits;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Objects;

import app.deposit.model3.DepositDetailPresentation;
import app.nav.FragmentFactoryFn;
import withdraw.DepositDetailFragment;

import static androidx.core.os.BundleKt.bundleOf;

import kotlin.Pair;

/**
 * The early withdrawal case (kind 17) of app.dispatch.MultiCallbackDispatcher, moved out of that
 * merged class.
 */
public final class DepositWithdrawScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    public final Object target;

    public DepositWithdrawScreenFactory(Object target) {
        this.target = target;
    }

    @Override
    public final Fragment create(FragmentFactory factory) {
        // The cast happens only when the screen is created, so a target of the wrong type fails at
        // navigation time with ClassCastException.
        DepositDetailPresentation depositDetailPresentation = (DepositDetailPresentation) this.target;
        Objects.requireNonNull(DepositDetailFragment.Companion);
        DepositDetailFragment depositDetailFragment = new DepositDetailFragment();
        // Each create returns a new fragment with its own Bundle, so two navigations never share
        // an instance.
        depositDetailFragment.setArguments(bundleOf(new Pair<>("arg_deposit_detail", depositDetailPresentation)));
        return depositDetailFragment;
    }
}
