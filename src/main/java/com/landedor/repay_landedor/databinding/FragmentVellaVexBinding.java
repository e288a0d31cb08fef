/*
 * Inflates or binds the fragment_repay_landedor layout and exposes its toolbar, the number field,
 * the action button and the loading FrameLayout as typed fields. inflate always finishes in bind,
 * which resolves all four ids in order and throws naming the first missing one, so a constructed
 * binding has no null view.
 */
package com.landedor.repay_landedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import landedor.com.R;

/**
 * Redeem a voucher: toolbar, the voucher number field, the redeem button and a loading overlay.
 */
public final class FragmentVellaVexBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the root view, which must therefore be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final EditText etLandedorNumber;

    @NonNull
    public final Button btnVellaVex;

    @NonNull
    public final FrameLayout loading;

    /**
     * Only bind calls this, after all four lookups succeed.
     */
    private FragmentVellaVexBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EditText etLandedorNumber, @NonNull Button btnVellaVex, @NonNull FrameLayout loading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etLandedorNumber = etLandedorNumber;
        this.btnVellaVex = btnVellaVex;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVellaVexBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVellaVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the view is added by addView below. A true
        // flag with a null parent therefore throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_repay_landedor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVellaVexBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. For example, if btn_vella_vex is absent, toolbar and
        // et_landedor_number are found, id becomes btn_vella_vex, and the error message carries
        // that resource name.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.et_landedor_number;
            EditText etLandedorNumber = ViewBindings.findChildViewById(rootView, id);
            if (etLandedorNumber == null) {
                break missingId;
            }

            id = R.id.btn_vella_vex;
            Button btnVellaVex = ViewBindings.findChildViewById(rootView, id);
            if (btnVellaVex == null) {
                break missingId;
            }

            id = R.id.loading;
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            return new FragmentVellaVexBinding((LinearLayout) rootView, toolbar, etLandedorNumber, btnVellaVex, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
