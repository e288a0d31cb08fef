/*
 * Gives typed access to the fifteen views of the bottom_fragment_detail_activity_log layout: an
 * image, several text views, a set of LinearLayouts and one divider. bind finds each view by id
 * under the root and stops at the first one that is missing. It then passes all fifteen views,
 * plus the root, to the private constructor in one positional call. The two inflate overloads only
 * create the root and defer to bind. So bind is the only way an instance is made, and the fields
 * never change after that.
 */
package com.landedor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/bottom_fragment_detail_activity_log.xml: holds the views the screen looks up by id.
 */
public final class BottomFragmentDetailActivityLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only ImageView in this binding, looked up first.
     */
    @NonNull
    public final ImageView ivPlatform;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDate;

    /**
     * Each ll* LinearLayout is looked up just before the tv* TextView named after the same item.
     * The binding keeps the LinearLayout and the TextView as separate references.
     */
    @NonNull
    public final LinearLayout llOperation;

    @NonNull
    public final TextView tvOperation;

    @NonNull
    public final LinearLayout llIpAddress;

    @NonNull
    public final TextView tvIpAddress;

    @NonNull
    public final LinearLayout llPlatform;

    @NonNull
    public final TextView tvPlatform;

    @NonNull
    public final LinearLayout llCountry;

    @NonNull
    public final TextView tvCountry;

    /**
     * Typed as plain View, so the lookup accepts any view class carrying view_divider_country.
     */
    @NonNull
    public final View viewDividerCountry;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvErrorMessage;

    /**
     * Sixteen positional parameters, many of them the same type (seven TextViews after the root,
     * five LinearLayouts counting the root). Swapping two of the same type in bind's call still
     * compiles but binds the wrong views, so the argument order there must match this list.
     */
    private BottomFragmentDetailActivityLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlatform, @NonNull TextView tvDeviceName, @NonNull TextView tvDate, @NonNull LinearLayout llOperation, @NonNull TextView tvOperation, @NonNull LinearLayout llIpAddress, @NonNull TextView tvIpAddress, @NonNull LinearLayout llPlatform, @NonNull TextView tvPlatform, @NonNull LinearLayout llCountry, @NonNull TextView tvCountry, @NonNull View viewDividerCountry, @NonNull LinearLayout llStatus, @NonNull TextView tvStatus, @NonNull TextView tvErrorMessage) {
        this.rootView = rootView;
        this.ivPlatform = ivPlatform;
        this.tvDeviceName = tvDeviceName;
        this.tvDate = tvDate;
        this.llOperation = llOperation;
        this.tvOperation = tvOperation;
        this.llIpAddress = llIpAddress;
        this.tvIpAddress = tvIpAddress;
        this.llPlatform = llPlatform;
        this.tvPlatform = tvPlatform;
        this.llCountry = llCountry;
        this.tvCountry = tvCountry;
        this.viewDividerCountry = viewDividerCountry;
        this.llStatus = llStatus;
        this.tvStatus = tvStatus;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentDetailActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and false, so the returned
        // root is detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentDetailActivityLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout root itself.
        // Attaching happens by hand below, and only when asked.
        View root = inflater.inflate(R.layout.bottom_fragment_detail_activity_log, parent, false);
        if (attachToParent) {
            // NullPointerException here if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static BottomFragmentDetailActivityLogBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check below skips the constructor call and lands on the
        // message-building code after the block.
        missingId: {
            id = R.id.iv_platform;
            ImageView ivPlatform = ViewBindings.findChildViewById(rootView, id);
            if (ivPlatform == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.ll_operation;
            LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
            if (llOperation == null) {
                break missingId;
            }

            id = R.id.tv_operation;
            TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            id = R.id.ll_ip_address;
            LinearLayout llIpAddress = ViewBindings.findChildViewById(rootView, id);
            if (llIpAddress == null) {
                break missingId;
            }

            id = R.id.tv_ip_address;
            TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvIpAddress == null) {
                break missingId;
            }

            id = R.id.ll_platform;
            LinearLayout llPlatform = ViewBindings.findChildViewById(rootView, id);
            if (llPlatform == null) {
                break missingId;
            }

            id = R.id.tv_platform;
            TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatform == null) {
                break missingId;
            }

            id = R.id.ll_country;
            LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
            if (llCountry == null) {
                break missingId;
            }

            // Example: if only tv_country is missing, the first ten lookups succeed, id is left as
            // R.id.tv_country, and the exception names that id. Any later missing ids are not
            // reported.
            id = R.id.tv_country;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }

            id = R.id.view_divider_country;
            View viewDividerCountry = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerCountry == null) {
                break missingId;
            }

            id = R.id.ll_status;
            LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
            if (llStatus == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_error_message;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout. It runs only
            // after all fifteen lookups have succeeded.
            return new BottomFragmentDetailActivityLogBinding((LinearLayout) rootView, ivPlatform, tvDeviceName, tvDate, llOperation, tvOperation, llIpAddress, tvIpAddress, llPlatform, tvPlatform, llCountry, tvCountry, viewDividerCountry, llStatus, tvStatus, tvErrorMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
