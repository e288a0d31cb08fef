/*
 * Gives typed access to a block made of a FrameLayout, a content LinearLayout, two AccountEditText
 * fields, a rate LinearLayout and two TextViews. inflate turns the layout into views and gives the
 * root to bind. bind checks seven ids in turn and builds the binding only when all are present.
 * The constructor is private, so every instance went through those checks. Fields are final, so a
 * new inflate yields a new tree and a new binding rather than updating this one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landedor.global.widgets.AccountEditText;
import landedor.com.R;

/**
 * Binding for layout/layout_purchase_crypto_block.xml: the amount block of the card crypto purchase: what is paid, what is received, the rate and the limits.
 */
public final class LayoutPurchaseCryptoBlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * toAmountInput comes before fromAmountInput both here and in bind. Both are AccountEditText,
     * so swapping them at the constructor call would compile and bind each field to the other
     * view.
     */
    @NonNull
    public final AccountEditText toAmountInput;

    @NonNull
    public final AccountEditText fromAmountInput;

    @NonNull
    public final LinearLayout rateInfo;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView limitsText;

    private LayoutPurchaseCryptoBlockBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loadingLayout, @NonNull LinearLayout contentLayout, @NonNull AccountEditText toAmountInput, @NonNull AccountEditText fromAmountInput, @NonNull LinearLayout rateInfo, @NonNull TextView rateText, @NonNull TextView limitsText) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.toAmountInput = toAmountInput;
        this.fromAmountInput = fromAmountInput;
        this.rateInfo = rateInfo;
        this.rateText = rateText;
        this.limitsText = limitsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPurchaseCryptoBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPurchaseCryptoBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever the caller asks, so the returned view is the block's
        // LinearLayout; a non-null parent still shapes its layout params.
        View root = inflater.inflate(R.layout.layout_purchase_crypto_block, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static LayoutPurchaseCryptoBlockBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw after the block can name the id that failed.
        int id;
        missingId: {
            id = R.id.loading_layout;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // If both amount inputs are missing, the exception names to_amount_input, because it
            // is checked first and the search stops there.
            id = R.id.to_amount_input;
            AccountEditText toAmountInput = ViewBindings.findChildViewById(rootView, id);
            if (toAmountInput == null) {
                break missingId;
            }

            id = R.id.from_amount_input;
            AccountEditText fromAmountInput = ViewBindings.findChildViewById(rootView, id);
            if (fromAmountInput == null) {
                break missingId;
            }

            id = R.id.rate_info;
            LinearLayout rateInfo = ViewBindings.findChildViewById(rootView, id);
            if (rateInfo == null) {
                break missingId;
            }

            id = R.id.rate_text;
            TextView rateText = ViewBindings.findChildViewById(rootView, id);
            if (rateText == null) {
                break missingId;
            }

            id = R.id.limits_text;
            TextView limitsText = ViewBindings.findChildViewById(rootView, id);
            if (limitsText == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a LinearLayout throws ClassCastException after
            // all seven ids resolve.
            return new LayoutPurchaseCryptoBlockBinding((LinearLayout) rootView, loadingLayout, contentLayout, toAmountInput, fromAmountInput, rateInfo, rateText, limitsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
