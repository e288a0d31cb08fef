/*
 * Binds one exchange rates page: a RecyclerView of rates and a SmallErrorState inside a
 * FrameLayout root. The constructor is private, so construction goes only through inflate or bind.
 * bind looks up rv_rates, then error_state, and either returns both with the root or throws for
 * the first one not found.
 */
package com.landedor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.landedor.global.widgets.SmallErrorState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * Binding of fragment_exchange_rates_page.
 */
public final class FragmentExchangeRatesPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvRates;

    @NonNull
    public final SmallErrorState errorState;

    private FragmentExchangeRatesPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvRates, @NonNull SmallErrorState errorState) {
        this.rootView = rootView;
        this.rvRates = rvRates;
        this.errorState = errorState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form, with a null parent and no attaching.
     */
    @NonNull
    public static FragmentExchangeRatesPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExchangeRatesPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true; the addView below
        // does the attaching.
        View root = inflater.inflate(R.layout.fragment_exchange_rates_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExchangeRatesPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_rates;
            // findChildViewById searches only below rootView, so the root itself is never matched
            // against these ids.
            RecyclerView rvRates = ViewBindings.findChildViewById(rootView, id);
            if (rvRates == null) {
                break missingId;
            }
            id = R.id.error_state;
            SmallErrorState errorState = ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }
            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new FragmentExchangeRatesPageBinding((FrameLayout) rootView, rvRates, errorState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
