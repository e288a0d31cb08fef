package app.jets.detail;

import android.view.View;

import app.ui.ViewUtilsKt;
import com.landedor.jet_rental.databinding.FragmentFlightDetailsBinding;

/**
 * The flight details screen's "Send request" button (kind 3 of app/clicks/ClickDispatcher, moved here).
 */
public final class SendRequestClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;

    public SendRequestClickListener(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        FlightDetailsFragment fragment = (FlightDetailsFragment) target;
        FragmentFlightDetailsBinding tabs = (FragmentFlightDetailsBinding) argument;
        // Sends the current request input text as a new request to the store.
        fragment.getStore().accept(new FlightDetailsFeature.Action.SendRequest(ViewUtilsKt.getTrimmedText(tabs.requestInput)));
    }
}
