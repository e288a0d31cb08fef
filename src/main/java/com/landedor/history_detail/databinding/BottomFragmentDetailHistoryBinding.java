/*
 * Holds typed references to the eighteen views of R.layout.bottom_fragment_detail_history under a
 * LinearLayout root. These are ImageViews, TextViews, a RelativeLayout, a RecyclerView, a
 * MaterialCardView and several LinearLayouts. Both inflate overloads end in bind, which resolves
 * every view in field order and either returns a binding with all eighteen set or throws naming
 * the first id not found. Containers such as rlDiff, mcvComment and llActionButtons are fields of
 * their own next to the text views, so a caller can act on a whole container, for example its
 * visibility, without another lookup.
 */
package com.landedor.history_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import landedor.com.R;

/**
 * The operation detail sheet: currency, account, amount, the field list, the comment block and the share/explorer actions.
 */
public final class BottomFragmentDetailHistoryBinding implements ViewBinding {
    /**
     * Cast to LinearLayout in bind and returned by getRoot with that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView ivCurrencyColor;

    @NonNull
    public final ImageView ivCurrencyIcon;

    @NonNull
    public final TextView tvAccountTitle;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final RelativeLayout rlDiff;

    @NonNull
    public final TextView tvOperation;

    @NonNull
    public final TextView tvDiffInteger;

    @NonNull
    public final TextView tvDecimal;

    @NonNull
    public final TextView tvCurrency;

    /**
     * bind only finds this RecyclerView and sets no adapter or layout manager, so the caller must
     * supply both before any row shows.
     */
    @NonNull
    public final RecyclerView rvValues;

    @NonNull
    public final LinearLayout llDetailBlock;

    /**
     * Each field has a concrete view type, and the lookup's generic result is cast on assignment
     * in bind. A view with this id that is not a MaterialCardView therefore gives a
     * ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final MaterialCardView mcvComment;

    @NonNull
    public final TextView tvCommentTitle;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final LinearLayout llActionButtons;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llLookAtTransaction;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private BottomFragmentDetailHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivCurrencyColor, @NonNull ImageView ivCurrencyIcon, @NonNull TextView tvAccountTitle, @NonNull TextView tvDate, @NonNull RelativeLayout rlDiff, @NonNull TextView tvOperation, @NonNull TextView tvDiffInteger, @NonNull TextView tvDecimal, @NonNull TextView tvCurrency, @NonNull RecyclerView rvValues, @NonNull LinearLayout llDetailBlock, @NonNull MaterialCardView mcvComment, @NonNull TextView tvCommentTitle, @NonNull TextView tvMessage, @NonNull LinearLayout llActionButtons, @NonNull LinearLayout llShare, @NonNull LinearLayout llLookAtTransaction) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivCurrencyColor = ivCurrencyColor;
        this.ivCurrencyIcon = ivCurrencyIcon;
        this.tvAccountTitle = tvAccountTitle;
        this.tvDate = tvDate;
        this.rlDiff = rlDiff;
        this.tvOperation = tvOperation;
        this.tvDiffInteger = tvDiffInteger;
        this.tvDecimal = tvDecimal;
        this.tvCurrency = tvCurrency;
        this.rvValues = rvValues;
        this.llDetailBlock = llDetailBlock;
        this.mcvComment = mcvComment;
        this.tvCommentTitle = tvCommentTitle;
        this.tvMessage = tvMessage;
        this.llActionButtons = llActionButtons;
        this.llShare = llShare;
        this.llLookAtTransaction = llLookAtTransaction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root object bind received, typed as LinearLayout so callers need no
        // cast.
        return rootView;
    }

    @NonNull
    public static BottomFragmentDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentDetailHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded here, and the parent only provides layout params.
        // Attaching happens below by addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.bottom_fragment_detail_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomFragmentDetailHistoryBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after breaking out of the labeled block it still
        // names the view whose lookup returned null. Lookups follow field order: if both tv_date
        // and tv_message are absent, tv_date is reported because it is fifth and tv_message
        // fifteenth.
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.iv_currency_color;
            ImageView ivCurrencyColor = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrencyColor == null) {
                break missingId;
            }

            id = R.id.iv_currency_icon;
            ImageView ivCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrencyIcon == null) {
                break missingId;
            }

            id = R.id.tv_account_title;
            TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountTitle == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.rl_diff;
            RelativeLayout rlDiff = ViewBindings.findChildViewById(rootView, id);
            if (rlDiff == null) {
                break missingId;
            }

            id = R.id.tv_operation;
            TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            id = R.id.tv_diff_integer;
            TextView tvDiffInteger = ViewBindings.findChildViewById(rootView, id);
            if (tvDiffInteger == null) {
                break missingId;
            }

            id = R.id.tv_decimal;
            TextView tvDecimal = ViewBindings.findChildViewById(rootView, id);
            if (tvDecimal == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.rv_values;
            RecyclerView rvValues = ViewBindings.findChildViewById(rootView, id);
            if (rvValues == null) {
                break missingId;
            }

            id = R.id.ll_detail_block;
            LinearLayout llDetailBlock = ViewBindings.findChildViewById(rootView, id);
            if (llDetailBlock == null) {
                break missingId;
            }

            id = R.id.mcv_comment;
            MaterialCardView mcvComment = ViewBindings.findChildViewById(rootView, id);
            if (mcvComment == null) {
                break missingId;
            }

            id = R.id.tv_comment_title;
            TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentTitle == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.ll_action_buttons;
            LinearLayout llActionButtons = ViewBindings.findChildViewById(rootView, id);
            if (llActionButtons == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // llShare and llLookAtTransaction are the last two lookups, so a layout missing either
            // is reported only after the sixteen views before them were found.
            id = R.id.ll_look_at_transaction;
            LinearLayout llLookAtTransaction = ViewBindings.findChildViewById(rootView, id);
            if (llLookAtTransaction == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups found a view, and the root argument itself
            // must be a LinearLayout for the cast.
            return new BottomFragmentDetailHistoryBinding((LinearLayout) rootView, btnClose, ivCurrencyColor, ivCurrencyIcon, tvAccountTitle, tvDate, rlDiff, tvOperation, tvDiffInteger, tvDecimal, tvCurrency, rvValues, llDetailBlock, mcvComment, tvCommentTitle, tvMessage, llActionButtons, llShare, llLookAtTransaction);
        }
        // Turns the numeric id into its resource name of the form package:id/entry, so the message
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
