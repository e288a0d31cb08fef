/*
 * Binds the exchange rates screen: a currency TabLayout, an info ImageView and a ViewPager2 of
 * rate pages. The constructor and root field are private, so inflate or bind is the only way to
 * get an instance. inflate builds the tree and hands it to bind, which looks up the three views in
 * that order and fails on the first one not found.
 */
package com.landedor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * Binding of fragment_exchange_rates.
 */
public final class FragmentExchangeRatesBinding implements ViewBinding {
    /**
     * Private, unlike the public view fields; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tlCurrencies;

    @NonNull
    public final ImageView btnInfo;

    @NonNull
    public final ViewPager2 vpRates;

    private FragmentExchangeRatesBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlCurrencies, @NonNull ImageView btnInfo, @NonNull ViewPager2 vpRates) {
        this.rootView = rootView;
        this.tlCurrencies = tlCurrencies;
        this.btnInfo = btnInfo;
        this.vpRates = vpRates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static FragmentExchangeRatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExchangeRatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_exchange_rates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first of tl_currencies, btn_info and vp_rates that is
     * not found. For example, with only vp_rates absent, the message names vp_rates.
     */
    @NonNull
    public static FragmentExchangeRatesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tl_currencies;
            TabLayout tlCurrencies = ViewBindings.findChildViewById(rootView, id);
            if (tlCurrencies == null) {
                break missingId;
            }
            id = R.id.btn_info;
            ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo == null) {
                break missingId;
            }
            id = R.id.vp_rates;
            ViewPager2 vpRates = ViewBindings.findChildViewById(rootView, id);
            if (vpRates == null) {
                break missingId;
            }
            return new FragmentExchangeRatesBinding((LinearLayout) rootView, tlCurrencies, btnInfo, vpRates);
        }
        // This local shares its name with the label above. Java keeps label and variable names in
        // separate namespaces, so both are legal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
