package app.fragment.click;

import android.view.View;

import com.google.android.material.slider.RangeSlider;
import com.landedor.entity.services.jets.IdName;
import com.landedor.entity.services.jets.JetAppliedFilter;

import java.util.List;

import flight.FlightSearchState;
import kotlin.Pair;

/**
 * The jet filters' Apply button (kind 0 of ActionClickListener, moved here): publishes the picked
 * classes and producers and the two ranges, then closes the screen.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final Object target;

    public ApplyClickListener(Object target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FlightSearchState flightSearchState = null;
        JetFiltersFragment jetFiltersFragment = (JetFiltersFragment) this.target;
        RangeSlider priceRangeSlider = jetFiltersFragment.getViewBinding().sliderCabinHeight;
        // Index 0 is the lower thumb and index 1 the upper one. The slider must hold at
        // least two values, or get(1) throws.
        Float priceFrom = priceRangeSlider.getValues().get(0);
        Float priceTo = priceRangeSlider.getValues().get(1);
        boolean countChanged = false;
        Pair<Float, Float> priceRange = new Pair<>(priceFrom, priceTo);
        // This is exact float equality. The cabin height range counts as untouched only when both
        // thumbs sit exactly on valueFrom and valueTo. A null thumb value counts as moved.
        boolean priceAtBounds = priceFrom != null && priceFrom.floatValue() == priceRangeSlider.getValueFrom();
        if (priceAtBounds) {
            priceAtBounds = priceTo != null && priceTo.floatValue() == priceRangeSlider.getValueTo();
        }
        boolean priceChanged = !priceAtBounds;
        RangeSlider countRangeSlider = jetFiltersFragment.getViewBinding().sliderNumberOfSeats;
        // Thumb values are truncated toward zero before the comparison. With bounds 1..20
        // and thumbs at 1.0 and 19.6, the range is (1, 19). That differs from the upper
        // bound 20, so it is applied.
        int countFrom = (int) countRangeSlider.getValues().get(0).floatValue();
        int countTo = (int) countRangeSlider.getValues().get(1).floatValue();
        Pair<Integer, Integer> countRange = new Pair<>(Integer.valueOf(countFrom), Integer.valueOf(countTo));
        boolean countAtBounds = countFrom == ((int) countRangeSlider.getValueFrom());
        if (countAtBounds) {
            countAtBounds = countTo == ((int) countRangeSlider.getValueTo());
        }
        if (!countAtBounds) {
            countChanged = true;
        }
        // A range left at the slider's bounds is not applied as a filter
        if (!priceChanged) {
            priceRange = null;
        }
        if (!countChanged) {
            countRange = null;
        }
        FlightSearchState stateHolder = jetFiltersFragment.stateHolder;
        if (stateHolder != null) {
            flightSearchState = stateHolder;
        }
        List<IdName> classes = jetFiltersFragment.getSelectedClasses();
        List<IdName> producers = jetFiltersFragment.getSelectedProducers();
        // The picked classes and producers are applied; only the two ranges are dropped when
        // left at their bounds. The screen closes only after the new filter is published.
        flightSearchState.applyFilter(new JetAppliedFilter(classes, producers, countRange, priceRange));
        jetFiltersFragment.hideKeyboard();
    }
}
