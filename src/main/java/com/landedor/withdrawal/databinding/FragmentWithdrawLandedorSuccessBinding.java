/*
 * Inflates the success layout and collects eighteen child views, from the Lottie animation to the
 * two MaterialButtons at the end, into public final fields. Control runs from inflate to bind to
 * the private constructor. bind either returns a fully filled instance or throws, so no field is
 * null once an instance exists. The root LinearLayout is kept in a private field and exposed only
 * through getRoot.
 */
package com.landedor.withdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import landedor.com.R;

/**
 * Binding for layout/fragment_withdraw_landedor_success.xml: holds the views the screen looks up by id.
 */
public final class FragmentWithdrawLandedorSuccessBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot, which types it as LinearLayout
     * rather than plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView lottieSuccess;

    @NonNull
    public final TextView tvWithdrawSum;

    @NonNull
    public final TextView tvCurrencyWithDecimal;

    @NonNull
    public final TextView tvLandedorTitle;

    /**
     * Typed as MaterialCardView. findChildViewById returns whatever view carries R.id.cv_landedor,
     * so a view of another class under that id fails on the implicit cast in bind, not later when
     * it is used.
     */
    @NonNull
    public final MaterialCardView cvLandedor;

    @NonNull
    public final TextView tvLandedor;

    @NonNull
    public final TextView tvCardTitle;

    @NonNull
    public final TextView tvCard;

    @NonNull
    public final TextView tvWay;

    @NonNull
    public final TextView tvTxidTitle;

    @NonNull
    public final TextView tvTxid;

    @NonNull
    public final TextView tvWithdrawIdTitle;

    @NonNull
    public final TextView tvWithdrawId;

    /**
     * An ImageButton here, while btnClose in this layout is a MaterialButton; if the layout
     * changes either type, bind and the constructor must change with it.
     */
    @NonNull
    public final ImageButton btnCopy;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llLookAtTransaction;

    @NonNull
    public final MaterialButton btnWithdrawMore;

    @NonNull
    public final MaterialButton btnClose;

    /**
     * Takes the root plus the eighteen views in the order bind found them. Only bind calls it, so
     * the argument order there must match this parameter list exactly. With so many TextView
     * parameters in a row, a swap would still compile.
     */
    private FragmentWithdrawLandedorSuccessBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieSuccess, @NonNull TextView tvWithdrawSum, @NonNull TextView tvCurrencyWithDecimal, @NonNull TextView tvLandedorTitle, @NonNull MaterialCardView cvLandedor, @NonNull TextView tvLandedor, @NonNull TextView tvCardTitle, @NonNull TextView tvCard, @NonNull TextView tvWay, @NonNull TextView tvTxidTitle, @NonNull TextView tvTxid, @NonNull TextView tvWithdrawIdTitle, @NonNull TextView tvWithdrawId, @NonNull ImageButton btnCopy, @NonNull LinearLayout llShare, @NonNull LinearLayout llLookAtTransaction, @NonNull MaterialButton btnWithdrawMore, @NonNull MaterialButton btnClose) {
        this.rootView = rootView;
        this.lottieSuccess = lottieSuccess;
        this.tvWithdrawSum = tvWithdrawSum;
        this.tvCurrencyWithDecimal = tvCurrencyWithDecimal;
        this.tvLandedorTitle = tvLandedorTitle;
        this.cvLandedor = cvLandedor;
        this.tvLandedor = tvLandedor;
        this.tvCardTitle = tvCardTitle;
        this.tvCard = tvCard;
        this.tvWay = tvWay;
        this.tvTxidTitle = tvTxidTitle;
        this.tvTxid = tvTxid;
        this.tvWithdrawIdTitle = tvWithdrawIdTitle;
        this.tvWithdrawId = tvWithdrawId;
        this.btnCopy = btnCopy;
        this.llShare = llShare;
        this.llLookAtTransaction = llLookAtTransaction;
        this.btnWithdrawMore = btnWithdrawMore;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawLandedorSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root gets no layout params from a
        // parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawLandedorSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed on to LayoutInflater; the code attaches the root itself
        // and then binds it. A true flag with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_withdraw_landedor_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentWithdrawLandedorSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below follows the same three steps: store the id, search the tree under
        // rootView, break on null. Because id is written before each search, the throw after the
        // block names the first id that was not found.
        missingId: {
            id = R.id.lottie_success;
            LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
            if (lottieSuccess == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_sum;
            TextView tvWithdrawSum = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawSum == null) {
                break missingId;
            }

            id = R.id.tv_currency_with_decimal;
            TextView tvCurrencyWithDecimal = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyWithDecimal == null) {
                break missingId;
            }

            id = R.id.tv_landedor_title;
            TextView tvLandedorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLandedorTitle == null) {
                break missingId;
            }

            id = R.id.cv_landedor;
            MaterialCardView cvLandedor = ViewBindings.findChildViewById(rootView, id);
            if (cvLandedor == null) {
                break missingId;
            }

            id = R.id.tv_landedor;
            TextView tvLandedor = ViewBindings.findChildViewById(rootView, id);
            if (tvLandedor == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_card;
            TextView tvCard = ViewBindings.findChildViewById(rootView, id);
            if (tvCard == null) {
                break missingId;
            }

            id = R.id.tv_way;
            TextView tvWay = ViewBindings.findChildViewById(rootView, id);
            if (tvWay == null) {
                break missingId;
            }

            id = R.id.tv_txid_title;
            TextView tvTxidTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTxidTitle == null) {
                break missingId;
            }

            // The transaction id and its title are required like every other view, so a layout
            // without them makes bind throw at R.id.tv_txid_title, the first of the pair it
            // searches.
            id = R.id.tv_txid;
            TextView tvTxid = ViewBindings.findChildViewById(rootView, id);
            if (tvTxid == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_id_title;
            TextView tvWithdrawIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawIdTitle == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_id;
            TextView tvWithdrawId = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawId == null) {
                break missingId;
            }

            id = R.id.btn_copy;
            ImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.ll_look_at_transaction;
            LinearLayout llLookAtTransaction = ViewBindings.findChildViewById(rootView, id);
            if (llLookAtTransaction == null) {
                break missingId;
            }

            id = R.id.btn_withdraw_more;
            MaterialButton btnWithdrawMore = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawMore == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means all eighteen were found. For
            // example, if only btn_close is missing, every earlier search succeeds and the
            // exception names id/btn_close.
            id = R.id.btn_close;
            MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout assumes the layout's root tag; if that tag changes,
            // this throws ClassCastException even though every child was found.
            return new FragmentWithdrawLandedorSuccessBinding((LinearLayout) rootView, lottieSuccess, tvWithdrawSum, tvCurrencyWithDecimal, tvLandedorTitle, cvLandedor, tvLandedor, tvCardTitle, tvCard, tvWay, tvTxidTitle, tvTxid, tvWithdrawIdTitle, tvWithdrawId, btnCopy, llShare, llLookAtTransaction, btnWithdrawMore, btnClose);
        }
        // Reached only through a break, with id holding the failed lookup's id; getResourceName
        // throws Resources.NotFoundException instead if that id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
