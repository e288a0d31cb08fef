/*
 * Inflates or binds the fragment_crypto_rep_info layout and exposes its account-blocked text,
 * warning text and address text as typed fields. It also exposes three MaterialButtons: share,
 * show QR and purchase with card. inflate always ends in bind, which resolves six ids in order and
 * constructs the binding only if each is found; otherwise it throws NullPointerException naming
 * the first missing id. getRoot returns the top-level LinearLayout.
 */
package com.landedor.replenishment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import landedor.com.R;

/**
 * Holds views only. It sets no text or listeners, so visibility and content are left to the code
 * that uses the binding.
 */
public final class FragmentCryptoRepInfoBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot. It is not looked up by id but taken from
     * the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAccountBlocked;

    @NonNull
    public final TextView tvReplenishmentWarningMessage;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final MaterialButton btnShare;

    @NonNull
    public final MaterialButton actionBtnShowCryptoAddressQr;

    @NonNull
    public final MaterialButton actionBtnPurchaseWithCard;

    /**
     * Private, so instances come only from bind once all six views are found.
     */
    private FragmentCryptoRepInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccountBlocked, @NonNull TextView tvReplenishmentWarningMessage, @NonNull TextView tvAddress, @NonNull MaterialButton btnShare, @NonNull MaterialButton actionBtnShowCryptoAddressQr, @NonNull MaterialButton actionBtnPurchaseWithCard) {
        this.rootView = rootView;
        this.tvAccountBlocked = tvAccountBlocked;
        this.tvReplenishmentWarningMessage = tvReplenishmentWarningMessage;
        this.tvAddress = tvAddress;
        this.btnShare = btnShare;
        this.actionBtnShowCryptoAddressQr = actionBtnShowCryptoAddressQr;
        this.actionBtnPurchaseWithCard = actionBtnPurchaseWithCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCryptoRepInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCryptoRepInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching happens below. attachToParent
        // true with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_crypto_rep_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCryptoRepInfoBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the code after the labeled block knows which view broke
        // out. For example, a missing btn_share leaves id at btn_share after three successful
        // lookups.
        int id;
        missingId: {
            id = R.id.tv_account_blocked;
            TextView tvAccountBlocked = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountBlocked == null) {
                break missingId;
            }

            id = R.id.tv_replenishment_warning_message;
            TextView tvReplenishmentWarningMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvReplenishmentWarningMessage == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.btn_share;
            MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.action_btn_show_crypto_address_qr;
            MaterialButton actionBtnShowCryptoAddressQr = ViewBindings.findChildViewById(rootView, id);
            if (actionBtnShowCryptoAddressQr == null) {
                break missingId;
            }

            id = R.id.action_btn_purchase_with_card;
            MaterialButton actionBtnPurchaseWithCard = ViewBindings.findChildViewById(rootView, id);
            if (actionBtnPurchaseWithCard == null) {
                break missingId;
            }

            // Casts the root, so any top-level view other than LinearLayout throws
            // ClassCastException here.
            return new FragmentCryptoRepInfoBinding((LinearLayout) rootView, tvAccountBlocked, tvReplenishmentWarningMessage, tvAddress, btnShare, actionBtnShowCryptoAddressQr, actionBtnPurchaseWithCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
