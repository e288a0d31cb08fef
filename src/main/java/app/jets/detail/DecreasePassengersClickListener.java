package app.jets.detail;

import android.view.View;

/**
 * The flight details screen's "-" passenger button (kind 2 of app/injection/loan/ClickRouter, moved here).
 */
public final class DecreasePassengersClickListener implements View.OnClickListener {
    public final Object obj;

    public DecreasePassengersClickListener(Object obj) {
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        FlightDetailsFragment flightDetailsFragment = (FlightDetailsFragment) obj;
        flightDetailsFragment.getStore().accept(FlightDetailsFeature.Action.DecrementPassengers.INSTANCE);
    }
}
