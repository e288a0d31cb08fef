/*
 * Exposes the fragment_limits_bottom tree through typed fields under a LinearLayout root. These
 * are four FrameLayout and TextView pairs named min, max single, max day and max month, a
 * description TextView and an OK Button. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up the ten ids in turn and constructs the binding only when every one
 * resolves. Each id is searched under the root on its own, not inside the FrameLayout whose name
 * it shares.
 */
package com.landedor.withdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/fragment_limits_bottom.xml: holds the views the screen looks up by id.
 */
public final class FragmentLimitsBottomBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flMin;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final FrameLayout flMaxSingle;

    @NonNull
    public final TextView tvMaxSingle;

    @NonNull
    public final FrameLayout flMaxDay;

    @NonNull
    public final TextView tvMaxDay;

    @NonNull
    public final FrameLayout flMaxMonth;

    @NonNull
    public final TextView tvMaxMonth;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final Button btnOk;

    private FragmentLimitsBottomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMin, @NonNull TextView tvMin, @NonNull FrameLayout flMaxSingle, @NonNull TextView tvMaxSingle, @NonNull FrameLayout flMaxDay, @NonNull TextView tvMaxDay, @NonNull FrameLayout flMaxMonth, @NonNull TextView tvMaxMonth, @NonNull TextView tvDescription, @NonNull Button btnOk) {
        this.rootView = rootView;
        this.flMin = flMin;
        this.tvMin = tvMin;
        this.flMaxSingle = flMaxSingle;
        this.tvMaxSingle = tvMaxSingle;
        this.flMaxDay = flMaxDay;
        this.tvMaxDay = tvMaxDay;
        this.flMaxMonth = flMaxMonth;
        this.tvMaxMonth = tvMaxMonth;
        this.tvDescription = tvDescription;
        this.btnOk = btnOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLimitsBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout attributes have no container to resolve against, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLimitsBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, the view bind needs;
        // the parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_limits_bottom, parent, false);
        // When true, the parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentLimitsBottomBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out with id still holding the id just tried. A missing
        // tv_max_day, for example, leaves id at R.id.tv_max_day, and the four lookups after it are
        // skipped.
        missingId: {
            id = R.id.fl_min;
            FrameLayout flMin = ViewBindings.findChildViewById(rootView, id);
            if (flMin == null) {
                break missingId;
            }
            id = R.id.tv_min;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }
            id = R.id.fl_max_single;
            FrameLayout flMaxSingle = ViewBindings.findChildViewById(rootView, id);
            if (flMaxSingle == null) {
                break missingId;
            }
            id = R.id.tv_max_single;
            TextView tvMaxSingle = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxSingle == null) {
                break missingId;
            }
            id = R.id.fl_max_day;
            FrameLayout flMaxDay = ViewBindings.findChildViewById(rootView, id);
            if (flMaxDay == null) {
                break missingId;
            }
            id = R.id.tv_max_day;
            TextView tvMaxDay = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxDay == null) {
                break missingId;
            }
            id = R.id.fl_max_month;
            FrameLayout flMaxMonth = ViewBindings.findChildViewById(rootView, id);
            if (flMaxMonth == null) {
                break missingId;
            }
            id = R.id.tv_max_month;
            TextView tvMaxMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxMonth == null) {
                break missingId;
            }
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }
            // Reached only after all ten lookups succeed; the cast assumes a LinearLayout root,
            // and any other root type throws ClassCastException.
            return new FragmentLimitsBottomBinding((LinearLayout) rootView, flMin, tvMin, flMaxSingle, tvMaxSingle, flMaxDay, tvMaxDay, flMaxMonth, tvMaxMonth, tvDescription, btnOk);
        }
        // getResourceName turns the int id into its resource name so the exception names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
