/*
 * Gives typed access to the views of the item_exchange_rate row: an ImageView for the currency
 * icon and four TextViews, including tvIntegerCount and tvCurrencyWithDecimal. inflate creates the
 * layout with the given inflater and passes its root to bind. bind finds the five children by id
 * in a fixed order, fails on the first absent one, and is the only path to the private
 * constructor. The binding keeps no state beyond these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * Binding of item_exchange_rate.
 */
public final class ExchangeRateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCurrencyIcon;

    @NonNull
    public final TextView tvShortName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvIntegerCount;

    @NonNull
    public final TextView tvCurrencyWithDecimal;

    private ExchangeRateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCurrencyIcon, @NonNull TextView tvShortName, @NonNull TextView tvName, @NonNull TextView tvIntegerCount, @NonNull TextView tvCurrencyWithDecimal) {
        this.rootView = rootView;
        this.ivCurrencyIcon = ivCurrencyIcon;
        this.tvShortName = tvShortName;
        this.tvName = tvName;
        this.tvIntegerCount = tvIntegerCount;
        this.tvCurrencyWithDecimal = tvCurrencyWithDecimal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExchangeRateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeRateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used here to build layout params; attaching is left to the next step,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_exchange_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExchangeRateItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id set to that view's id. The lookups go icon, short
        // name, name, integer count, then currency with decimal, so only the first absent one is
        // reported.
        missingId: {
            id = R.id.iv_currency_icon;
            ImageView ivCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrencyIcon == null) {
                break missingId;
            }
            id = R.id.tv_short_name;
            TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
            if (tvShortName == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_integer_count;
            TextView tvIntegerCount = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegerCount == null) {
                break missingId;
            }
            id = R.id.tv_currency_with_decimal;
            TextView tvCurrencyWithDecimal = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyWithDecimal == null) {
                break missingId;
            }
            return new ExchangeRateItemBinding((LinearLayout) rootView, ivCurrencyIcon, tvShortName, tvName, tvIntegerCount, tvCurrencyWithDecimal);
        }
        // Turns the numeric id into its resource name and raises NullPointerException with it; for
        // example, the message names tv_name when that is the only missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
