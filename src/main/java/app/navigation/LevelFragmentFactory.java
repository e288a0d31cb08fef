package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Objects;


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

    /**
     * level is passed unchecked, so any int, including 0 or a negative, reaches the fragment. obj
     * is not used.
     */
    @Override
    public final Fragment create(FragmentFactory obj) {
        throw new IllegalStateException("verify.VerifyFragment is not in the build yet");
    }
}
