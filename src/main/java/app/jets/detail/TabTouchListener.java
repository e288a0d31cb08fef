/*
 * On any touch, clears focus from the requestInput field of the flight details layout.
 */
package app.jets.detail;

import android.view.MotionEvent;
import android.view.View;

import com.landedor.jet_rental.databinding.FragmentFlightDetailsBinding;

public final class TabTouchListener implements View.OnTouchListener {
    public final FragmentFlightDetailsBinding binding;

    public TabTouchListener(FragmentFlightDetailsBinding tabsBinding) {
        this.binding = tabsBinding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FragmentFlightDetailsBinding binding = this.binding;
        binding.requestInput.clearFocus();
        // Returning true marks every touch as consumed, so the touched view's own touch handling
        // does not run.
        return true;
    }
}
