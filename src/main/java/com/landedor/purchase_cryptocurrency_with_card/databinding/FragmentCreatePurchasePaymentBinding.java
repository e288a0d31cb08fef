/*
 * Gives typed access to the card-payment screen of fragment_create_purchase_payment. It exposes a
 * toolbar, a nested LayoutPurchaseBlockBinding, four TextInputLayout and TextInputEditText pairs,
 * and a LoadingButton. bind looks the ids up in order. For layout_purchase_block it finds the
 * container view and immediately binds it with LayoutPurchaseBlockBinding.bind. So the nested
 * binding is created before the card fields are checked. The inflate overloads only inflate and
 * pass the root to bind.
 */
package com.landedor.purchase_cryptocurrency_with_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.LoadingButton;
import landedor.com.R;

/**
 * Binding for layout/fragment_create_purchase_payment.xml: the card form of a crypto purchase: the order summary, card number, expiry, CVC, holder's name and the pay button.
 */
public final class FragmentCreatePurchasePaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Unlike the other fields, this holds a binding object rather than a view. It is built from
     * the view with id layout_purchase_block.
     */
    @NonNull
    public final LayoutPurchaseBlockBinding layoutPurchaseBlock;

    /**
     * Each til* wrapper and its et* edit text are separate lookups from the root. The binding does
     * not check that one contains the other.
     */
    @NonNull
    public final TextInputLayout tilCardNumber;

    @NonNull
    public final TextInputEditText etCardNumber;

    @NonNull
    public final TextInputLayout tilCardValidity;

    @NonNull
    public final TextInputEditText etCardValidity;

    @NonNull
    public final TextInputLayout tilCvc;

    /**
     * The field is etCVC while its id is et_cvc and its wrapper's field is tilCvc; the id
     * constants in bind are what tie them to the layout.
     */
    @NonNull
    public final TextInputEditText etCVC;

    @NonNull
    public final TextInputLayout tilCardHolderName;

    @NonNull
    public final TextInputEditText etCardHolderName;

    @NonNull
    public final LoadingButton btnPay;

    /**
     * Twelve positional parameters: four TextInputLayouts and four TextInputEditTexts interleaved.
     * Swapping two of the same type in bind's call compiles but binds the wrong fields.
     */
    private FragmentCreatePurchasePaymentBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LayoutPurchaseBlockBinding layoutPurchaseBlock, @NonNull TextInputLayout tilCardNumber, @NonNull TextInputEditText etCardNumber, @NonNull TextInputLayout tilCardValidity, @NonNull TextInputEditText etCardValidity, @NonNull TextInputLayout tilCvc, @NonNull TextInputEditText etCVC, @NonNull TextInputLayout tilCardHolderName, @NonNull TextInputEditText etCardHolderName, @NonNull LoadingButton btnPay) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.layoutPurchaseBlock = layoutPurchaseBlock;
        this.tilCardNumber = tilCardNumber;
        this.etCardNumber = etCardNumber;
        this.tilCardValidity = tilCardValidity;
        this.etCardValidity = etCardValidity;
        this.tilCvc = tilCvc;
        this.etCVC = etCVC;
        this.tilCardHolderName = tilCardHolderName;
        this.etCardHolderName = etCardHolderName;
        this.btnPay = btnPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreatePurchasePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreatePurchasePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater so the returned view is this layout's root. The optional
        // attach follows.
        View root = inflater.inflate(R.layout.fragment_create_purchase_payment, parent, false);
        if (attachToParent) {
            // NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentCreatePurchasePaymentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. The nested bind call below does not change it.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.layout_purchase_block;
            // Found as a plain View, because the nested binding, not this class, decides what it
            // contains.
            View layoutPurchaseBlockView = ViewBindings.findChildViewById(rootView, id);
            if (layoutPurchaseBlockView == null) {
                break missingId;
            }
            // Runs as soon as the container is found. Any exception thrown by the nested bind
            // leaves this method directly, so the remaining card-field ids are never checked and
            // the message code below is not reached.
            LayoutPurchaseBlockBinding layoutPurchaseBlock = LayoutPurchaseBlockBinding.bind(layoutPurchaseBlockView);

            id = R.id.til_card_number;
            TextInputLayout tilCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilCardNumber == null) {
                break missingId;
            }

            id = R.id.et_card_number;
            TextInputEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (etCardNumber == null) {
                break missingId;
            }

            id = R.id.til_card_validity;
            TextInputLayout tilCardValidity = ViewBindings.findChildViewById(rootView, id);
            if (tilCardValidity == null) {
                break missingId;
            }

            // Example: if only et_card_validity is missing, toolbar, the purchase block (including
            // its nested bind), til_card_number, et_card_number and til_card_validity have already
            // been resolved. Then id is left at R.id.et_card_validity and named in the exception.
            id = R.id.et_card_validity;
            TextInputEditText etCardValidity = ViewBindings.findChildViewById(rootView, id);
            if (etCardValidity == null) {
                break missingId;
            }

            id = R.id.til_cvc;
            TextInputLayout tilCvc = ViewBindings.findChildViewById(rootView, id);
            if (tilCvc == null) {
                break missingId;
            }

            id = R.id.et_cvc;
            TextInputEditText etCVC = ViewBindings.findChildViewById(rootView, id);
            if (etCVC == null) {
                break missingId;
            }

            id = R.id.til_card_holder_name;
            TextInputLayout tilCardHolderName = ViewBindings.findChildViewById(rootView, id);
            if (tilCardHolderName == null) {
                break missingId;
            }

            id = R.id.et_card_holder_name;
            TextInputEditText etCardHolderName = ViewBindings.findChildViewById(rootView, id);
            if (etCardHolderName == null) {
                break missingId;
            }

            id = R.id.btn_pay;
            LoadingButton btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            // Only reached after all eleven lookups and the nested bind succeed. A root that is
            // not a LinearLayout then throws ClassCastException.
            return new FragmentCreatePurchasePaymentBinding((LinearLayout) rootView, toolbar, layoutPurchaseBlock, tilCardNumber, etCardNumber, tilCardValidity, etCardValidity, tilCvc, etCVC, tilCardHolderName, etCardHolderName, btnPay);
        }
        // The package:type/entry name from getResourceName identifies the missing view in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
