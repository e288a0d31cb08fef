/*
 * A two-way click handler bound to one TelbeRelFragment: the index fixed at construction decides
 * whether a click hides the keyboard or asks the fragment's store to fetch.
 */
package app.screen;

import android.view.View;

import kotlin.reflect.KProperty;

/**
 * Click listener used only by TelbeRelFragment.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final TelbeRelFragment fragment;

    public FragmentClickListener(TelbeRelFragment telbeRelFragment, int action) {
        this.action = action;
        this.fragment = telbeRelFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 hides the keyboard; every other index, not only 1, sends the singleton Fetch
        // action to the store.
        switch (this.action) {
            case 0:
                {
                    TelbeRelFragment telbeRelFragment = this.fragment;
                    KProperty<Object>[] properties = TelbeRelFragment.propertyDelegates;
                    telbeRelFragment.hideKeyboard();
                    return;
                }
            default:
                {
                    TelbeRelFragment telbeRelFragment = this.fragment;
                    KProperty<Object>[] properties = TelbeRelFragment.propertyDelegates;
                    telbeRelFragment.getStore().accept(TelbeRelFeature.Action.Fetch.INSTANCE);
                    return;
                }
        }
    }
}
