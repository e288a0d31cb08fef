package app.screen;

import android.view.View;

import com.landedor.entity.services.jets.CityType;

/**
 * The jet search's arrival city row (DispatchClickListener's case 0): the city is picked on the
 * city screen and comes back through FlightSearchState.
 */
public final class ArrivalCityClickListener implements View.OnClickListener {
    public final TelbeRelFragment fragment;

    public ArrivalCityClickListener(TelbeRelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TelbeRelFragment telbeRelFragment = this.fragment;
        // This action always reports the arrival city type to the router. The departure
        // side does not use it.
        telbeRelFragment.getRouter().onCityTypeSelected(CityType.ARRIVAL);
    }
}
