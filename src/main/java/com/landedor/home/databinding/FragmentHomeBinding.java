/*
 * Binds the home screen's top layout: the toolbar avatar and title, a SwipeRefreshLayout and a
 * NestedScrollView, the two-factor banner, the verification card with its buttons, a message area,
 * an accounts visibility toggle and two FrameLayout containers. The constructor is private, so
 * instances come only from inflate or bind. bind looks up all fourteen views in field order, and
 * the first one not found ends the lookup and throws, so a returned binding always has every field
 * set. getRoot returns the LinearLayout root.
 */
package com.landedor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.landedor.global.widgets.Avatar;
import com.landedor.global.widgets.BannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * Binding of fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * Held separately from nsvHome. This binding sets up neither view; it only holds both.
     */
    @NonNull
    public final SwipeRefreshLayout srlAllBlocks;

    @NonNull
    public final NestedScrollView nsvHome;

    @NonNull
    public final BannerView bannerTwoFactorProtection;

    @NonNull
    public final CardView cvVerify;

    @NonNull
    public final Button btnVerify;

    @NonNull
    public final ImageView btnCloseVerification;

    @NonNull
    public final LinearLayout llMessage;

    @NonNull
    public final TextView tvMessageTitle;

    @NonNull
    public final TextView tvMessageText;

    @NonNull
    public final ImageView btnSwitchAccountsVisibility;

    /**
     * flAccountsContainer and flStoriesContainer are bound only as FrameLayouts, and nothing
     * inside them is looked up here.
     */
    @NonNull
    public final FrameLayout flAccountsContainer;

    @NonNull
    public final FrameLayout flStoriesContainer;

    /**
     * Takes the views in the same order bind finds them.
     */
    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar, @NonNull TextView tvToolbarTitle, @NonNull SwipeRefreshLayout srlAllBlocks, @NonNull NestedScrollView nsvHome, @NonNull BannerView bannerTwoFactorProtection, @NonNull CardView cvVerify, @NonNull Button btnVerify, @NonNull ImageView btnCloseVerification, @NonNull LinearLayout llMessage, @NonNull TextView tvMessageTitle, @NonNull TextView tvMessageText, @NonNull ImageView btnSwitchAccountsVisibility, @NonNull FrameLayout flAccountsContainer, @NonNull FrameLayout flStoriesContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.tvToolbarTitle = tvToolbarTitle;
        this.srlAllBlocks = srlAllBlocks;
        this.nsvHome = nsvHome;
        this.bannerTwoFactorProtection = bannerTwoFactorProtection;
        this.cvVerify = cvVerify;
        this.btnVerify = btnVerify;
        this.btnCloseVerification = btnCloseVerification;
        this.llMessage = llMessage;
        this.tvMessageTitle = tvMessageTitle;
        this.tvMessageText = tvMessageText;
        this.btnSwitchAccountsVisibility = btnSwitchAccountsVisibility;
        this.flAccountsContainer = flAccountsContainer;
        this.flStoriesContainer = flStoriesContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate with no parent and no attaching. With a null parent, LayoutInflater
     * does not apply the root's layout_ attributes from the XML.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and calling addView afterwards gives the root layout
        // params from parent, whether or not it ends up attached.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root from inflating fragment_home, or any view tree with the same ids below a
     * LinearLayout root.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Updated before each lookup; its last value is the id the throw reports.
        int id;
        missingId: {
            // Each lookup assigns straight to a typed local. A view with this id but of another
            // class fails here with ClassCastException, not with the NullPointerException below.
            id = R.id.avatar;
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }
            id = R.id.srl_all_blocks;
            SwipeRefreshLayout srlAllBlocks = ViewBindings.findChildViewById(rootView, id);
            if (srlAllBlocks == null) {
                break missingId;
            }
            id = R.id.nsv_home;
            NestedScrollView nsvHome = ViewBindings.findChildViewById(rootView, id);
            if (nsvHome == null) {
                break missingId;
            }
            id = R.id.banner_two_factor_protection;
            BannerView bannerTwoFactorProtection = ViewBindings.findChildViewById(rootView, id);
            if (bannerTwoFactorProtection == null) {
                break missingId;
            }
            // A view that is not found stops the lookup. With cv_verify absent, the ids after it
            // are never searched and only cv_verify is named, even if later ones are also absent.
            id = R.id.cv_verify;
            CardView cvVerify = ViewBindings.findChildViewById(rootView, id);
            if (cvVerify == null) {
                break missingId;
            }
            id = R.id.btn_verify;
            Button btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }
            id = R.id.btn_close_verification;
            ImageView btnCloseVerification = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseVerification == null) {
                break missingId;
            }
            id = R.id.ll_message;
            LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
            if (llMessage == null) {
                break missingId;
            }
            id = R.id.tv_message_title;
            TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTitle == null) {
                break missingId;
            }
            id = R.id.tv_message_text;
            TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageText == null) {
                break missingId;
            }
            id = R.id.btn_switch_accounts_visibility;
            ImageView btnSwitchAccountsVisibility = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchAccountsVisibility == null) {
                break missingId;
            }
            id = R.id.fl_accounts_container;
            FrameLayout flAccountsContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAccountsContainer == null) {
                break missingId;
            }
            // This is the last lookup; once it succeeds, the root is cast and the binding is
            // built.
            id = R.id.fl_stories_container;
            FrameLayout flStoriesContainer = ViewBindings.findChildViewById(rootView, id);
            if (flStoriesContainer == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other type fails with
            // ClassCastException.
            return new FragmentHomeBinding((LinearLayout) rootView, avatar, tvToolbarTitle, srlAllBlocks, nsvHome, bannerTwoFactorProtection, cvVerify, btnVerify, btnCloseVerification, llMessage, tvMessageTitle, tvMessageText, btnSwitchAccountsVisibility, flAccountsContainer, flStoriesContainer);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
