/*
 * Inflates the currency picker layout and finds its one required child, ll_currencies, to which
 * CurrencyPickerFragment adds one row per currency. bind returns a holder or throws
 * NullPointerException naming the id.
 */
package currencypicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

public final class FragmentCurrencyPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCurrencies;

    private FragmentCurrencyPickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCurrencies) {
        this.rootView = rootView;
        this.llCurrencies = llCurrencies;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload here. parent may be null only when attachToParent is
     * false, or addView throws.
     */
    @NonNull
    public static FragmentCurrencyPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_currency_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCurrencyPickerBinding bind(@NonNull View view) {
        int id = R.id.ll_currencies;
        LinearLayout llCurrencies = ViewBindings.findChildViewById(view, id);
        if (llCurrencies != null) {
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new FragmentCurrencyPickerBinding((LinearLayout) view, llCurrencies);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }
}
