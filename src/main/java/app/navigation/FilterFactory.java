/*
 * One class plays three roles behind eight shared instances picked by index. As a fragment factory
 * it creates one of four screens, and as a store selector it reads the programmatic carousel state
 * from a State. As a filter it forwards to one of three checks. Every role dispatches on index
 * alone, so any instance can be used in any role, and defaults absorb the unlisted indexes.
 */
package app.navigation;

import io.intercom.android.sdk.state.State;
import io.intercom.android.sdk.store.Store;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.jvm.Pool;
import org.openjdk.renmeto.javac.model.FilteredMemberList;
import org.openjdk.renmeto.javac.parser.JavacParser;
import org.openjdk.renmeto.javac.parser.Tokens;
import org.openjdk.renmeto.javac.util.Filter;
import org.openjdk.renmeto.javac.util.Name;

import activitylog.ActivityLogsFragment;

import app.suggest.SuggestImprovementFragment;

import app.jets.detail.FlightDetailsFragment;

import app.profile.security.SecuritySettingsFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.nav.FragmentFactoryFn;

/**
 * Shared instances: indices 0-3 create fragments, 4 selects the programmatic carousel state,
 * 5-7 are filters.
 */
public final class FilterFactory implements FragmentFactoryFn<FragmentFactory, Fragment>, Store.Selector, Filter {
    public static final FilterFactory FLIGHT_DETAILS        = new FilterFactory(0);
    public static final FilterFactory SUGGEST_IMPROVEMENT   = new FilterFactory(1);
    public static final FilterFactory ACTIVITY_LOG          = new FilterFactory(2);
    public static final FilterFactory SECURITY_SETTINGS     = new FilterFactory(3);
    public static final FilterFactory FILTER_4             = new FilterFactory(4);
    public static final FilterFactory FILTER_5             = new FilterFactory(5);
    public static final FilterFactory FILTER_6             = new FilterFactory(6);
    public static final FilterFactory FILTER_7             = new FilterFactory(7);
    public final int index;
    public FilterFactory(int i) { this.index = i; }
    @Override
    public final boolean accepts(Object p1) {
        // Index 5 calls Pool.MethodHandle.b on a Name and index 6 calls FilteredMemberList.d on a
        // Symbol. Every other index, 0 to 4 and 7 included, casts to Tokens.TokenKind, so a wrong
        // argument type throws ClassCastException.
        switch (this.index) {
            case 5: return Pool.MethodHandle.b((Name) p1);
            case 6: return FilteredMemberList.d((Symbol) p1);
            default: return JavacParser.a((Tokens.TokenKind) p1);
        }
    }
    @Override
    public final Object transform(Object p1) {
        // Ignores index; p1 must be a State or the cast throws ClassCastException.
        return ((State) p1).programmaticCarouselState();
    }
    @Override
    public final Fragment create(FragmentFactory p1) {
        // Builds a new fragment on each call; index 3 and every other unlisted index, such as 4 to
        // 7, yield SecuritySettingsFragment. p1 is not used.
        switch (this.index) {
            case 0: return new FlightDetailsFragment();
            case 1: return new SuggestImprovementFragment();
            case 2: return new ActivityLogsFragment();
            default: return new SecuritySettingsFragment();
        }
    }
}
