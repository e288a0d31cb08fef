/*
 * Builds the passcode screen for one FormMode, passing that mode to the fragment as its ordinal
 * under the "purpose" argument.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.common.ui.FormMode;
import app.nav.FragmentFactoryFn;
import app.norvodex.UpdatePasscodeFragment;

import static androidx.core.os.BundleKt.bundleOf;

import kotlin.Pair;

/**
 * The passcode case (kind 13) of app.dispatch.CallbackAdapter, moved out of that merged class.
 */
public final class PasscodeScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    public final FormMode target;

    public PasscodeScreenFactory(FormMode target) {
        this.target = target;
    }

    @Override
    public final Fragment create(FragmentFactory factory) {
        FormMode purpose = this.target;
        Fragment passcodeFragment = new UpdatePasscodeFragment();
        // The argument is the enum's position, not its name: the third FormMode constant is sent
        // as 2, so reordering the constants changes what a passed value means. A null target
        // throws here.
        Integer ordinal = purpose.ordinal();
        passcodeFragment.setArguments(bundleOf(new Pair<>("purpose", ordinal)));
        return passcodeFragment;
    }
}
