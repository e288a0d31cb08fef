/*
 * Holds the views of one popular-flight card: a ShapeableImageView preview under a
 * ConstraintLayout root and six text views for flight time, origin city, jet name, price, seats
 * and destination city. The card does no lookups; views come in through the public constructor and
 * stay final.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * One popular-flight card of the jet search (item_popular_flights), built by
 * PopularFlightViewCreator in this constructor's order.
 */
public final class PopularFlightCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView previewImage;
    @NonNull
    public final TextView flightTimeText;
    @NonNull
    public final TextView cityFromText;
    @NonNull
    public final TextView jetNameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView seatsText;
    @NonNull
    public final TextView cityToText;

    /**
     * Six arguments are plain TextViews in a fixed order: flight time, city from, jet name, price,
     * seats, city to. Swapping two of them still compiles, so a misordered call only shows as
     * wrong text on screen.
     */
    public PopularFlightCardBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView previewImage,
            @NonNull TextView flightTimeText, @NonNull TextView cityFromText, @NonNull TextView jetNameText,
            @NonNull TextView priceText, @NonNull TextView seatsText, @NonNull TextView cityToText) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.flightTimeText = flightTimeText;
        this.cityFromText = cityFromText;
        this.jetNameText = jetNameText;
        this.priceText = priceText;
        this.seatsText = seatsText;
        this.cityToText = cityToText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
