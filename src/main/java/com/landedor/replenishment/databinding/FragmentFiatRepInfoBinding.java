/*
 * Inflates or binds the fragment_fiat_rep_info layout and exposes nine views as typed fields. They
 * are the account-blocked text, a TabLayout with a ViewPager2 for currencies, the nonce container,
 * the transfer comment text, two copy buttons, a card view and an article button. inflate always
 * ends in bind, which resolves the nine ids in order and constructs the binding only if each is
 * found. The binding only holds the views and does not connect the tab layout to the pager.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import landedor.com.R;

/**
 * Since bind throws on any missing id, every public field is non-null once constructed. A layout
 * variant that drops one of these views cannot be bound.
 */
public final class FragmentFiatRepInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAccountBlocked;

    /**
     * Not linked to vpCurrency by this class; pairing the tabs with the pager's pages is left to
     * the caller.
     */
    @NonNull
    public final TabLayout tlCurrency;

    @NonNull
    public final ViewPager2 vpCurrency;

    /**
     * A LinearLayout container rather than a text view, so the binding gives access to the group
     * as a whole.
     */
    @NonNull
    public final LinearLayout llNonce;

    @NonNull
    public final TextView tvCommentToTransfer;

    @NonNull
    public final MaterialButton btnCopyTransferComment;

    @NonNull
    public final MaterialButton btnCopyAll;

    @NonNull
    public final MaterialCardView cvGarnoTraBlock;

    @NonNull
    public final MaterialButton btnArticle;

    /**
     * Private, so it is reached only from bind after all nine lookups succeed.
     */
    private FragmentFiatRepInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccountBlocked, @NonNull TabLayout tlCurrency, @NonNull ViewPager2 vpCurrency, @NonNull LinearLayout llNonce, @NonNull TextView tvCommentToTransfer, @NonNull MaterialButton btnCopyTransferComment, @NonNull MaterialButton btnCopyAll, @NonNull MaterialCardView cvGarnoTraBlock, @NonNull MaterialButton btnArticle) {
        this.rootView = rootView;
        this.tvAccountBlocked = tvAccountBlocked;
        this.tlCurrency = tlCurrency;
        this.vpCurrency = vpCurrency;
        this.llNonce = llNonce;
        this.tvCommentToTransfer = tvCommentToTransfer;
        this.btnCopyTransferComment = btnCopyTransferComment;
        this.btnCopyAll = btnCopyAll;
        this.cvGarnoTraBlock = cvGarnoTraBlock;
        this.btnArticle = btnArticle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFiatRepInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFiatRepInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater; the view is added below. A true flag with
        // a null parent therefore throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_fiat_rep_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFiatRepInfoBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. For example, with cv_garno_tra_block absent, the first
        // seven lookups pass, id becomes cv_garno_tra_block, the break fires, and getResourceName
        // puts that name in the error.
        int id;
        missingId: {
            id = R.id.tv_account_blocked;
            TextView tvAccountBlocked = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountBlocked == null) {
                break missingId;
            }

            id = R.id.tl_currency;
            TabLayout tlCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tlCurrency == null) {
                break missingId;
            }

            id = R.id.vp_currency;
            ViewPager2 vpCurrency = ViewBindings.findChildViewById(rootView, id);
            if (vpCurrency == null) {
                break missingId;
            }

            id = R.id.ll_nonce;
            LinearLayout llNonce = ViewBindings.findChildViewById(rootView, id);
            if (llNonce == null) {
                break missingId;
            }

            id = R.id.tv_comment_to_transfer;
            TextView tvCommentToTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentToTransfer == null) {
                break missingId;
            }

            id = R.id.btn_copy_transfer_comment;
            MaterialButton btnCopyTransferComment = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyTransferComment == null) {
                break missingId;
            }

            id = R.id.btn_copy_all;
            MaterialButton btnCopyAll = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyAll == null) {
                break missingId;
            }

            id = R.id.cv_garno_tra_block;
            MaterialCardView cvGarnoTraBlock = ViewBindings.findChildViewById(rootView, id);
            if (cvGarnoTraBlock == null) {
                break missingId;
            }

            id = R.id.btn_article;
            MaterialButton btnArticle = ViewBindings.findChildViewById(rootView, id);
            if (btnArticle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose top-level view has another type
            // throws ClassCastException here.
            return new FragmentFiatRepInfoBinding((LinearLayout) rootView, tvAccountBlocked, tlCurrency, vpCurrency, llNonce, tvCommentToTransfer, btnCopyTransferComment, btnCopyAll, cvGarnoTraBlock, btnArticle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
