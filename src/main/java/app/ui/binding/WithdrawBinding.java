/*
 * Gives typed access to the fifteen views of the withdrawal requisites layout. Both inflate
 * overloads inflate the layout and hand its root to bind. bind finds the fourteen child views by
 * id and builds the instance through the private constructor. Nothing else creates one, so each
 * instance comes from a LinearLayout root that holds all fourteen children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import landedor.com.R;

/**
 * Binding for layout/view_withdraw_fields.xml: the withdrawal form's requisite fields (WithdrawFields inflates it into itself).
 */
public final class WithdrawBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TabLayout tlBankTypes;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final MaterialButton btnTemplates;

    @NonNull
    public final LinearLayout llFields;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView msgWrongCryptoAddress;

    @NonNull
    public final LinearLayout llCheckAddressError;

    @NonNull
    public final FrameLayout flOffchainTransfer;

    @NonNull
    public final SwitchMaterial scOffchain;

    @NonNull
    public final LinearLayout llOffchainDescription;

    @NonNull
    public final TextView tvOffchainDescription;

    @NonNull
    public final TextView tvHowItWorks;

    @NonNull
    public final TextView msgBank;

    /**
     * Private, so bind is the sole way in, and its lookups make every field non-null.
     */
    private WithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TabLayout tlBankTypes, @NonNull TextView tvNetwork, @NonNull MaterialButton btnTemplates, @NonNull LinearLayout llFields, @NonNull ProgressBar pbLoading, @NonNull TextView msgWrongCryptoAddress, @NonNull LinearLayout llCheckAddressError, @NonNull FrameLayout flOffchainTransfer, @NonNull SwitchMaterial scOffchain, @NonNull LinearLayout llOffchainDescription, @NonNull TextView tvOffchainDescription, @NonNull TextView tvHowItWorks, @NonNull TextView msgBank) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tlBankTypes = tlBankTypes;
        this.tvNetwork = tvNetwork;
        this.btnTemplates = btnTemplates;
        this.llFields = llFields;
        this.pbLoading = pbLoading;
        this.msgWrongCryptoAddress = msgWrongCryptoAddress;
        this.llCheckAddressError = llCheckAddressError;
        this.flOffchainTransfer = flOffchainTransfer;
        this.scOffchain = scOffchain;
        this.llOffchainDescription = llOffchainDescription;
        this.tvOffchainDescription = tvOffchainDescription;
        this.tvHowItWorks = tvHowItWorks;
        this.msgBank = msgBank;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers can use
     * LinearLayout members without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no parent-generated layout params, so its own
     * layout_width and layout_height attributes are dropped.
     */
    @NonNull
    public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view afterwards, because inflate with attach set to
     * true would return parent instead of the layout root that bind needs. Passing attachToParent
     * true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_withdraw_fields, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static WithdrawBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the id of the failed lookup is still held
        // after the break.
        int id;
        // A break from this block skips the return and falls through to the throw below. Only the
        // path where all fourteen views are found returns.
        missingId: {
            id = R.id.tv_title;
            // findChildViewById searches the root's children, so the root itself never matches an
            // id.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tl_bank_types;
            TabLayout tlBankTypes = ViewBindings.findChildViewById(rootView, id);
            if (tlBankTypes == null) {
                break missingId;
            }

            id = R.id.tv_network;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }

            id = R.id.btn_templates;
            MaterialButton btnTemplates = ViewBindings.findChildViewById(rootView, id);
            if (btnTemplates == null) {
                break missingId;
            }

            id = R.id.ll_fields;
            LinearLayout llFields = ViewBindings.findChildViewById(rootView, id);
            if (llFields == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.msg_wrong_crypto_address;
            TextView msgWrongCryptoAddress = ViewBindings.findChildViewById(rootView, id);
            if (msgWrongCryptoAddress == null) {
                break missingId;
            }

            id = R.id.ll_check_address_error;
            LinearLayout llCheckAddressError = ViewBindings.findChildViewById(rootView, id);
            if (llCheckAddressError == null) {
                break missingId;
            }

            // Lookups continue in the same pattern. Each break stops at the first absent id, so
            // later views are not searched once one is missing.
            id = R.id.fl_offchain_transfer;
            FrameLayout flOffchainTransfer = ViewBindings.findChildViewById(rootView, id);
            if (flOffchainTransfer == null) {
                break missingId;
            }

            id = R.id.sc_offchain;
            SwitchMaterial scOffchain = ViewBindings.findChildViewById(rootView, id);
            if (scOffchain == null) {
                break missingId;
            }

            id = R.id.ll_offchain_description;
            LinearLayout llOffchainDescription = ViewBindings.findChildViewById(rootView, id);
            if (llOffchainDescription == null) {
                break missingId;
            }

            id = R.id.tv_offchain_description;
            TextView tvOffchainDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvOffchainDescription == null) {
                break missingId;
            }

            id = R.id.tv_how_it_works;
            TextView tvHowItWorks = ViewBindings.findChildViewById(rootView, id);
            if (tvHowItWorks == null) {
                break missingId;
            }

            id = R.id.msg_bank;
            TextView msgBank = ViewBindings.findChildViewById(rootView, id);
            if (msgBank == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if a different layout
            // root is passed to bind directly.
            return new WithdrawBinding((LinearLayout) rootView, tvTitle, tlBankTypes, tvNetwork, btnTemplates, llFields, pbLoading, msgWrongCryptoAddress, llCheckAddressError, flOffchainTransfer, scOffchain, llOffchainDescription, tvOffchainDescription, tvHowItWorks, msgBank);
        }
        // id still holds the failing id, and getResourceName turns it into package:type/entry
        // form. A missing msg_bank, for example, yields a message ending in id/msg_bank.
        String missingId = rootView.getResources().getResourceName(id);
        // This is a NullPointerException even though no null was dereferenced, so callers that
        // catch by type must expect it here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
