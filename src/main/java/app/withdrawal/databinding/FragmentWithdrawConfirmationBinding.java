/*
 * Binds the withdrawal confirmation layout to typed view fields. inflate builds
 * R.layout.fragment_withdraw_confirmation, attaches it to a parent if asked, and hands the root to
 * bind. bind finds each child by id and passes them all, with the root, to the private
 * constructor. Every field is final and set once, so a binding either holds all thirteen child
 * views plus the root or is never created. groupErc is a ConstraintLayout Group, whose visibility
 * setting applies to all the views it references together.
 */
package app.withdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/fragment_withdraw_confirmation.xml: holds the views the screen looks up by id.
 */
public final class FragmentWithdrawConfirmationBinding implements ViewBinding {
    /**
     * The layout's root is kept private and exposed through getRoot. bind casts the given view to
     * ConstraintLayout, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAmountInteger;

    @NonNull
    public final TextView tvAmountDecimal;

    @NonNull
    public final TextView tvAmountCurrency;

    /**
     * Only the container is held here; nothing inside it has a field of its own.
     */
    @NonNull
    public final LinearLayout llCustomFields;

    @NonNull
    public final TextView tvNetwork;

    /**
     * A ConstraintLayout Group: changing its visibility changes every view it references, so
     * hiding one of those views directly can be undone by the group.
     */
    @NonNull
    public final Group groupErc;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvCurrencyTitle;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnCancel;

    private FragmentWithdrawConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmountInteger, @NonNull TextView tvAmountDecimal, @NonNull TextView tvAmountCurrency, @NonNull LinearLayout llCustomFields, @NonNull TextView tvNetwork, @NonNull Group groupErc, @NonNull View separator, @NonNull TextView tvCurrencyTitle, @NonNull TextView tvCurrency, @NonNull TextView tvAmount, @NonNull TextView tvFee, @NonNull Button btnConfirm, @NonNull Button btnCancel) {
        this.rootView = rootView;
        this.tvAmountInteger = tvAmountInteger;
        this.tvAmountDecimal = tvAmountDecimal;
        this.tvAmountCurrency = tvAmountCurrency;
        this.llCustomFields = llCustomFields;
        this.tvNetwork = tvNetwork;
        this.groupErc = groupErc;
        this.separator = separator;
        this.tvCurrencyTitle = tvCurrencyTitle;
        this.tvCurrency = tvCurrency;
        this.tvAmount = tvAmount;
        this.tvFee = tvFee;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and attaches by hand afterwards. The inflater still uses
        // parent to build LayoutParams, but it returns the inflated root rather than parent.
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_withdraw_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws only after the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentWithdrawConfirmationBinding bind(@NonNull View rootView) {
        // id records the lookup in progress. When a check breaks out of the labeled block, id
        // still holds the failing id, and only that one is named in the exception.
        int id;
        // The labeled block is a single failure exit. Each null result breaks to the code after
        // it, while the success path returns from inside.
        missingId: {
            id = R.id.tv_amount_integer;
            TextView tvAmountInteger = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountInteger == null) {
                break missingId;
            }
            id = R.id.tv_amount_decimal;
            TextView tvAmountDecimal = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountDecimal == null) {
                break missingId;
            }
            id = R.id.tv_amount_currency;
            TextView tvAmountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountCurrency == null) {
                break missingId;
            }
            id = R.id.ll_custom_fields;
            LinearLayout llCustomFields = ViewBindings.findChildViewById(rootView, id);
            if (llCustomFields == null) {
                break missingId;
            }
            // Example: if the layout lacks tv_network, the first four lookups succeed and id is
            // left at R.id.tv_network. The message then ends with that id's resource name, and the
            // lookups after it never run.
            id = R.id.tv_network;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }
            id = R.id.group_erc;
            Group groupErc = ViewBindings.findChildViewById(rootView, id);
            if (groupErc == null) {
                break missingId;
            }
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = R.id.tv_currency_title;
            TextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyTitle == null) {
                break missingId;
            }
            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }
            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            // Reached only when all thirteen lookups found a view. The cast to ConstraintLayout is
            // the last check before the binding exists.
            return new FragmentWithdrawConfirmationBinding((ConstraintLayout) rootView, tvAmountInteger, tvAmountDecimal, tvAmountCurrency, llCustomFields, tvNetwork, groupErc, separator, tvCurrencyTitle, tvCurrency, tvAmount, tvFee, btnConfirm, btnCancel);
        }
        // The name comes from the root's Resources in package:type/entry form, for example ending
        // in id/btn_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
