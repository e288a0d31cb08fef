/*
 * Gives typed access to the item_jet_rental_city row: a city TextView and a country TextView
 * inside a LinearLayout root. inflate creates the layout and hands the root to bind, which finds
 * both views by id and builds the binding. The public constructor also lets callers wrap views
 * they already hold.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for R.layout.item_jet_rental_city: the root LinearLayout and the views the screen looks up by id.
 */
public final class TelbeRelCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvCountry;

    public TelbeRelCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCity, @NonNull TextView tvCountry) {
        this.rootView = rootView;
        this.tvCity = tvCity;
        this.tvCountry = tvCountry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelbeRelCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelbeRelCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater only uses the parent for layout params. The addView
        // below does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_jet_rental_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static TelbeRelCityBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the throw with id still set.
        // For example, if tv_city is found but tv_country is not, the message names tv_country.
        missingId: {
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_country;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }

            // The top view of the layout has to be a LinearLayout, or this cast throws
            // ClassCastException.
            return new TelbeRelCityBinding((LinearLayout) rootView, tvCity, tvCountry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
