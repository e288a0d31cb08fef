/*
 * One click listener class serves two views and picks its action by the kind given at
 * construction: kind 0 sends IncrementPassengers to the flight details store, and any other kind
 * sends Initialize.
 */
package app.jets.detail;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int kind;
    public final FlightDetailsFragment fragment;

    public TabClickListener(FlightDetailsFragment flightDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = flightDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind is fixed for each instance, so new TabClickListener(fragment, 0) increments
        // passengers on every click, while kind 1, or any other value, re-initializes instead.
        switch (this.kind) {
            case 0:
                {
                    FlightDetailsFragment fragment = this.fragment;
                    sy.h_2<Object>[] properties = FlightDetailsFragment.delegatedProperties;
                    fragment.getStore().accept(FlightDetailsFeature.Action.IncrementPassengers.INSTANCE);
                    return;
                }
            default:
                {
                    FlightDetailsFragment fragment = this.fragment;
                    sy.h_2<Object>[] properties = FlightDetailsFragment.delegatedProperties;
                    fragment.getStore().accept(FlightDetailsFeature.Action.Initialize.INSTANCE);
                    return;
                }
        }
    }
}
