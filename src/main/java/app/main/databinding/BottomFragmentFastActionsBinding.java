/*
 * Holds the views of the quick-action sheet layout. inflate builds the layout and hands its root
 * to bind, which finds each of the ten action TextViews by id and constructs the binding. The
 * fields are final and set once, in the constructor, from the views that bind found.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * Binding of bottom_fragment_fast_actions: one row per quick action of the "+" sheet.
 */
public final class BottomFragmentFastActionsBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind casts the bound view to LinearLayout, so a
     * layout with another root type fails there with ClassCastException, after all ten lookups
     * have succeeded.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView actionExchange;
    @NonNull
    public final TextView actionVellaVex;
    @NonNull
    public final TextView actionWithdraw;
    @NonNull
    public final TextView actionReplenish;
    @NonNull
    public final TextView actionNewAccount;
    @NonNull
    public final TextView actionOrderDrariNor;
    @NonNull
    public final TextView actionLoan;
    @NonNull
    public final TextView actionSavingAccount;
    @NonNull
    public final TextView actionCreateVoucher;
    @NonNull
    public final TextView actionPurchaseCryptoWithCard;

    /**
     * Stores the views as given, with no checks; bind is the path that looks them up and makes
     * sure none is null.
     */
    public BottomFragmentFastActionsBinding(@NonNull LinearLayout root, @NonNull TextView actionExchange, @NonNull TextView actionVellaVex, @NonNull TextView actionWithdraw, @NonNull TextView actionReplenish, @NonNull TextView actionNewAccount, @NonNull TextView actionOrderDrariNor, @NonNull TextView actionLoan, @NonNull TextView actionSavingAccount, @NonNull TextView actionCreateVoucher, @NonNull TextView actionPurchaseCryptoWithCard) {
        this.root = root;
        this.actionExchange = actionExchange;
        this.actionVellaVex = actionVellaVex;
        this.actionWithdraw = actionWithdraw;
        this.actionReplenish = actionReplenish;
        this.actionNewAccount = actionNewAccount;
        this.actionOrderDrariNor = actionOrderDrariNor;
        this.actionLoan = actionLoan;
        this.actionSavingAccount = actionSavingAccount;
        this.actionCreateVoucher = actionCreateVoucher;
        this.actionPurchaseCryptoWithCard = actionPurchaseCryptoWithCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomFragmentFastActionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the inflater use parent only for the root's layout
        // params and return the layout's own root. The attach is done below, so bind receives that
        // root rather than the parent.
        View root = inflater.inflate(R.layout.bottom_fragment_fast_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the actions in the sheet's order; the first one missing throws NullPointerException
     * naming its id.
     */
    @NonNull
    public static BottomFragmentFastActionsBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup fails and the break
        // leaves the block, the exception names that view.
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below; only a pass
        // where every lookup succeeds reaches the return inside the block.
        missingId: {
            // Example: if action_loan is absent, the first six lookups succeed, id becomes
            // R.id.action_loan, its lookup returns null, and the message names that view.
            id = R.id.action_exchange;
            TextView actionExchange = ViewBindings.findChildViewById(rootView, id);
            if (actionExchange == null) {
                break missingId;
            }
            id = R.id.action_vella_vex;
            TextView actionVellaVex = ViewBindings.findChildViewById(rootView, id);
            if (actionVellaVex == null) {
                break missingId;
            }
            id = R.id.action_withdraw;
            TextView actionWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (actionWithdraw == null) {
                break missingId;
            }
            id = R.id.action_replenish;
            TextView actionReplenish = ViewBindings.findChildViewById(rootView, id);
            if (actionReplenish == null) {
                break missingId;
            }
            id = R.id.action_new_account;
            TextView actionNewAccount = ViewBindings.findChildViewById(rootView, id);
            if (actionNewAccount == null) {
                break missingId;
            }
            id = R.id.action_order_drari_nor;
            TextView actionOrderDrariNor = ViewBindings.findChildViewById(rootView, id);
            if (actionOrderDrariNor == null) {
                break missingId;
            }
            id = R.id.action_loan;
            TextView actionLoan = ViewBindings.findChildViewById(rootView, id);
            if (actionLoan == null) {
                break missingId;
            }
            id = R.id.action_saving_account;
            TextView actionSavingAccount = ViewBindings.findChildViewById(rootView, id);
            if (actionSavingAccount == null) {
                break missingId;
            }
            id = R.id.action_create_voucher;
            TextView actionCreateVoucher = ViewBindings.findChildViewById(rootView, id);
            if (actionCreateVoucher == null) {
                break missingId;
            }
            id = R.id.action_purchase_crypto_with_card;
            TextView actionPurchaseCryptoWithCard = ViewBindings.findChildViewById(rootView, id);
            if (actionPurchaseCryptoWithCard == null) {
                break missingId;
            }
            // The cast relies on the layout root being a LinearLayout, matching the root field's
            // declared type.
            return new BottomFragmentFastActionsBinding((LinearLayout) rootView, actionExchange, actionVellaVex, actionWithdraw, actionReplenish, actionNewAccount, actionOrderDrariNor, actionLoan, actionSavingAccount, actionCreateVoucher, actionPurchaseCryptoWithCard);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
