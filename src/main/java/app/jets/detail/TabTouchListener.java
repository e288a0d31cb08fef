package app.jets.detail;

import android.view.MotionEvent;
import android.view.View;

import screens.TabsBinding;

/**
 * Every touch clears focus from the input and returns true. This consumes the event, so the
 * touched view never handles it.
 */
public final class TabTouchListener implements View.OnTouchListener {
    public final TabsBinding binding;

    public TabTouchListener(TabsBinding tabsBinding) {
        this.binding = tabsBinding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TabsBinding binding = this.binding;
        sy.h_2<Object>[] properties = FlightDetailsFragment.delegatedProperties;
        binding.input.clearFocus();
        return true;
    }
}
