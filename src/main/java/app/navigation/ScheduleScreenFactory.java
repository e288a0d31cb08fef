package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import app.nav.FragmentFactoryFn;
import app.settings3.LoanScheduleFragment;

import static androidx.core.os.BundleKt.bundleOf;

import kotlin.Pair;

/**
 * The loan-schedule case (the default kind) of androidx.camera.core.d1_2, moved out of that merged
 * class: b and c become the fragment arguments.
 */
public final class ScheduleScreenFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    public final Object b;
    public final Object c;

    public ScheduleScreenFactory(Object obj, Object obj2) {
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Fragment create(FragmentFactory obj) {
        List list = (List) b;
        String str = (String) c;
        Fragment fragment = new LoanScheduleFragment();
        fragment.setArguments(
                bundleOf(new Pair<>("arg_schedule", new ArrayList(list)), new Pair<>("arg_currency", str))
        );
        return fragment;
    }
}
