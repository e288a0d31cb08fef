/*
 * Gives typed access to a layout with a LinearLayout root holding an ImageView and three
 * TextViews. inflate makes the views and hands the root to bind, which resolves four ids in turn
 * and throws on the first one absent. The binding only holds the views and sets no text or image
 * itself.
 */
package databinding;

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
 * Binding of R.layout.layout_total_with_currency: a currency icon, the total (integer and decimal part) and the currency name.
 */
public final class TotalWithCurrencyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView currencyIcon;

    /**
     * totalCount and totalCountDecimal are both TextViews and adjacent in the constructor, so
     * swapping them at the new call would compile unnoticed.
     */
    @NonNull
    public final TextView totalCount;

    @NonNull
    public final TextView totalCountDecimal;

    @NonNull
    public final TextView currencyName;

    private TotalWithCurrencyBinding(@NonNull LinearLayout rootView, @NonNull ImageView currencyIcon, @NonNull TextView totalCount, @NonNull TextView totalCountDecimal, @NonNull TextView currencyName) {
        this.rootView = rootView;
        this.currencyIcon = currencyIcon;
        this.totalCount = totalCount;
        this.totalCountDecimal = totalCountDecimal;
        this.currencyName = currencyName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TotalWithCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TotalWithCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the LinearLayout root; attaching, when asked for, happens
        // just below.
        View root = inflater.inflate(R.layout.layout_total_with_currency, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TotalWithCurrencyBinding bind(@NonNull View rootView) {
        // Set before each lookup. For example, with currency_icon present and total_count missing,
        // id is left at total_count and the message names it.
        int id;
        missingId: {
            id = R.id.currency_icon;
            ImageView currencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (currencyIcon == null) {
                break missingId;
            }

            id = R.id.total_count;
            TextView totalCount = ViewBindings.findChildViewById(rootView, id);
            if (totalCount == null) {
                break missingId;
            }

            id = R.id.total_count_decimal;
            TextView totalCountDecimal = ViewBindings.findChildViewById(rootView, id);
            if (totalCountDecimal == null) {
                break missingId;
            }

            id = R.id.currency_name;
            TextView currencyName = ViewBindings.findChildViewById(rootView, id);
            if (currencyName == null) {
                break missingId;
            }

            // Unchecked cast: a root other than a LinearLayout throws ClassCastException after all
            // four views are found.
            return new TotalWithCurrencyBinding((LinearLayout) rootView, currencyIcon, totalCount, totalCountDecimal, currencyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
