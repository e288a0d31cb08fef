/*
 * Binds the period picker sheet's layout to typed fields. inflate builds the view tree without
 * attaching it and hands the root to bind. bind looks up the one required child, the periods
 * RecyclerView, and wraps it with the root. A layout without that child fails inside bind, before
 * any screen code touches the list.
 */
package period.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * The period picker sheet: a title over the list of periods.
 */
public final class BottomFragmentPeriodPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvPeriods;

    private BottomFragmentPeriodPickerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPeriods) {
        this.rootView = rootView;
        this.rvPeriods = rvPeriods;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentPeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentPeriodPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the parent is used only for layout params; any
        // attaching happens once, through the addView below.
        View root = inflater.inflate(R.layout.bottom_fragment_period_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomFragmentPeriodPickerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one shared error path. id keeps the
        // last id tried, so the message names the view that was missing.
        missingId: {
            id = R.id.rv_periods;
            RecyclerView rvPeriods = ViewBindings.findChildViewById(rootView, id);
            if (rvPeriods == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other root type throws ClassCastException
            // here.
            return new BottomFragmentPeriodPickerBinding((LinearLayout) rootView, rvPeriods);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
