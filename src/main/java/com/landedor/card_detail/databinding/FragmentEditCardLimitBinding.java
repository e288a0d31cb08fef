/*
 * Binds the card-limit editing screen: a toolbar, title and unit texts, an amount input, a
 * max-value text, a terms checkbox and a loading button. inflate produces the tree from
 * R.layout.fragment_edit_card_limit and always ends in bind, which finds all seven views in a
 * fixed order. Unlike the other card screens, this layout has no separate progress bar or error
 * state among its bound views. The result is immutable and exposes the root through getRoot.
 */
package com.landedor.card_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.LoadingButton;
import landedor.com.R;

/**
 * Binding for fragment_edit_card_limit.xml: toolbar, tvTitle, tilAmount, tvUnit, tvMax, cbTerms, btnSave.
 */
public final class FragmentEditCardLimitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextInputLayout tilAmount;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvMax;
    @NonNull
    public final CheckBox cbTerms;
    /**
     * A LoadingButton from the shared widgets package rather than a MaterialButton, so a layout
     * that uses a plain button here fails the typed lookup in bind.
     */
    @NonNull
    public final LoadingButton btnSave;

    /**
     * Stores the found views as given; bind is the only caller, so each argument comes from a
     * successful lookup.
     */
    private FragmentEditCardLimitBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView tvTitle, @NonNull TextInputLayout tilAmount, @NonNull TextView tvUnit, @NonNull TextView tvMax, @NonNull CheckBox cbTerms, @NonNull LoadingButton btnSave) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tilAmount = tilAmount;
        this.tvUnit = tvUnit;
        this.tvMax = tvMax;
        this.cbTerms = cbTerms;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditCardLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditCardLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Using false here and calling addView separately means the root gets its LayoutParams
        // from parent whether or not it is attached.
        View root = inflater.inflate(R.layout.fragment_edit_card_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming
     * its id.
     */
    @NonNull
    public static FragmentEditCardLimitBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each of the seven checks jump to one shared error path instead of
        // repeating the exception code.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Only the input container is bound; any edit field inside it is reached through
            // tilAmount.
            id = R.id.til_amount;
            TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
            if (tilAmount == null) {
                break missingId;
            }
            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }
            id = R.id.tv_max;
            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMax == null) {
                break missingId;
            }
            id = R.id.cb_terms;
            CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
            if (cbTerms == null) {
                break missingId;
            }
            id = R.id.btn_save;
            // Last lookup; if the id exists but the view is not a LoadingButton, the assignment
            // throws ClassCastException rather than the missing-view error.
            LoadingButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            return new FragmentEditCardLimitBinding((LinearLayout) rootView, toolbar, tvTitle, tilAmount, tvUnit, tvMax, cbTerms, btnSave);
        }
        // getResourceName turns the numeric id back into its package:id/name form so the message
        // shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
