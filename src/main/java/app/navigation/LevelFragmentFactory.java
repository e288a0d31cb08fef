/*
 * Holds a verification level and, when the navigator calls create, builds a new VerifyFragment
 * with that level stored as an int argument under "arg_level".
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Objects;

import verify.VerifyFragment;

import app.nav.FragmentFactoryFn;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * Creates the verification screen with the "arg_level" argument.
 */
public final class LevelFragmentFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    public final int level;

    public LevelFragmentFactory(int level) {
        this.level = level;
    }

    @Override
    public final Fragment create(FragmentFactory obj) {
        Integer level = this.level; // boxed for the Pair value
        // Checks only that the companion exists; obj is unused and the fragment comes from its
        // no-arg constructor.
        Objects.requireNonNull(VerifyFragment.Companion);
        VerifyFragment verifyFragment = new VerifyFragment();
        verifyFragment.setArguments(BundleKt.bundleOf(new Pair<>("arg_level", level)));
        return verifyFragment;
    }
}
