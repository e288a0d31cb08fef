/*
 * Binds the card-order screen, whose root is a FrameLayout, to nineteen typed fields covering
 * buttons, cards, texts, a list, a progress bar and an error state. inflate builds the tree from
 * R.layout.fragment_card_order and passes it to bind. bind looks the ids up in a fixed order and,
 * if all are present, calls the constructor. Unlike the sibling bindings, the constructor is
 * public, so an instance can also be assembled from views obtained another way. Every field is
 * final, so a binding never changes after it is built.
 */
package com.landedor.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_card_order: the root and the views the screen looks up by id.
 */
public final class FragmentCardOrderBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, unlike the LinearLayout roots of the other screens; bind casts the
     * root to this class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnCreateAccount;

    @NonNull
    public final Button btnOrder;

    @NonNull
    public final Button btnTariffs;

    @NonNull
    public final MaterialCardView cvOrder;

    @NonNull
    public final MaterialCardView cvPaymentAccountBlock;

    @NonNull
    public final MaterialCardView cvPaymentBlock;

    @NonNull
    public final MaterialCardView cvPaymentUnavailable;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final NestedScrollView rlScrollingPart;

    /**
     * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView rvLimits;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final TextView tvAmountError;

    @NonNull
    public final TextView tvAvailableOnAccount;

    @NonNull
    public final TextView tvOrderDescription;

    @NonNull
    public final TextView tvPaymentValue;

    @NonNull
    public final TextView tvPriceCurrency;

    /**
     * The name is used as it stands: it matches R.id.verificion_view, and renaming one without the
     * other breaks bind.
     */
    @NonNull
    public final LinearLayout verificionView;

    @NonNull
    public final ProgressBar viewLoading;

    /**
     * Public, unlike the other bindings; it assigns the arguments without checking them, so the
     * non-null contract relies on the caller when bind is bypassed.
     */
    public FragmentCardOrderBinding(@NonNull FrameLayout rootView, @NonNull Button btnCreateAccount, @NonNull Button btnOrder, @NonNull Button btnTariffs, @NonNull MaterialCardView cvOrder, @NonNull MaterialCardView cvPaymentAccountBlock, @NonNull MaterialCardView cvPaymentBlock, @NonNull MaterialCardView cvPaymentUnavailable, @NonNull ImageButton ibClose, @NonNull NestedScrollView rlScrollingPart, @NonNull RecyclerView rvLimits, @NonNull ErrorState stateError, @NonNull TextView tvAmountError, @NonNull TextView tvAvailableOnAccount, @NonNull TextView tvOrderDescription, @NonNull TextView tvPaymentValue, @NonNull TextView tvPriceCurrency, @NonNull LinearLayout verificionView, @NonNull ProgressBar viewLoading) {
        this.rootView = rootView;
        this.btnCreateAccount = btnCreateAccount;
        this.btnOrder = btnOrder;
        this.btnTariffs = btnTariffs;
        this.cvOrder = cvOrder;
        this.cvPaymentAccountBlock = cvPaymentAccountBlock;
        this.cvPaymentBlock = cvPaymentBlock;
        this.cvPaymentUnavailable = cvPaymentUnavailable;
        this.ibClose = ibClose;
        this.rlScrollingPart = rlScrollingPart;
        this.rvLimits = rvLimits;
        this.stateError = stateError;
        this.tvAmountError = tvAmountError;
        this.tvAvailableOnAccount = tvAvailableOnAccount;
        this.tvOrderDescription = tvOrderDescription;
        this.tvPaymentValue = tvPaymentValue;
        this.tvPriceCurrency = tvPriceCurrency;
        this.verificionView = verificionView;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent leaves the root without LayoutParams from a container until something adds it.
     */
    @NonNull
    public static FragmentCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; addView runs only when attachToParent is true, which then requires
     * a non-null parent.
     */
    @NonNull
    public static FragmentCardOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_card_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentCardOrderBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the throw after the block always reports the lookup that
        // failed.
        int id;
        // The lookups follow the alphabetical order of the id names, which is also the field
        // order.
        missingId: {
            // Example: if both tv_amount_error and view_loading are absent, the search stops at
            // tv_amount_error and only that id is reported.
            id = R.id.btn_create_account;
            Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateAccount == null) {
                break missingId;
            }

            id = R.id.btn_order;
            Button btnOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnOrder == null) {
                break missingId;
            }

            id = R.id.btn_tariffs;
            Button btnTariffs = ViewBindings.findChildViewById(rootView, id);
            if (btnTariffs == null) {
                break missingId;
            }

            id = R.id.cv_order;
            MaterialCardView cvOrder = ViewBindings.findChildViewById(rootView, id);
            if (cvOrder == null) {
                break missingId;
            }

            id = R.id.cv_payment_account_block;
            MaterialCardView cvPaymentAccountBlock = ViewBindings.findChildViewById(rootView, id);
            if (cvPaymentAccountBlock == null) {
                break missingId;
            }

            id = R.id.cv_payment_block;
            MaterialCardView cvPaymentBlock = ViewBindings.findChildViewById(rootView, id);
            if (cvPaymentBlock == null) {
                break missingId;
            }

            id = R.id.cv_payment_unavailable;
            MaterialCardView cvPaymentUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (cvPaymentUnavailable == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            // The view with this id must be a NestedScrollView; a different class throws
            // ClassCastException at this assignment.
            id = R.id.rl_scrolling_part;
            NestedScrollView rlScrollingPart = ViewBindings.findChildViewById(rootView, id);
            if (rlScrollingPart == null) {
                break missingId;
            }

            id = R.id.rv_limits;
            RecyclerView rvLimits = ViewBindings.findChildViewById(rootView, id);
            if (rvLimits == null) {
                break missingId;
            }

            // Looked up from rootView's children like the rest, so it may sit at any depth below
            // the root.
            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.tv_amount_error;
            TextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountError == null) {
                break missingId;
            }

            id = R.id.tv_available_on_account;
            TextView tvAvailableOnAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableOnAccount == null) {
                break missingId;
            }

            id = R.id.tv_order_description;
            TextView tvOrderDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDescription == null) {
                break missingId;
            }

            id = R.id.tv_payment_value;
            TextView tvPaymentValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentValue == null) {
                break missingId;
            }

            id = R.id.tv_price_currency;
            TextView tvPriceCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceCurrency == null) {
                break missingId;
            }

            id = R.id.verificion_view;
            LinearLayout verificionView = ViewBindings.findChildViewById(rootView, id);
            if (verificionView == null) {
                break missingId;
            }

            id = R.id.view_loading;
            ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // Reached only when all eighteen child lookups succeed; the root itself must be a
            // FrameLayout or this cast fails.
            return new FragmentCardOrderBinding((FrameLayout) rootView, btnCreateAccount, btnOrder, btnTariffs, cvOrder, cvPaymentAccountBlock, cvPaymentBlock, cvPaymentUnavailable, ibClose, rlScrollingPart, rvLimits, stateError, tvAmountError, tvAvailableOnAccount, tvOrderDescription, tvPaymentValue, tvPriceCurrency, verificionView, viewLoading);
        }
        // Only runs after a break, when id still holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

