/*
 * Binds the card-payment layout and exposes its toolbar and the WebView that shows the payment
 * page. inflate inflates the layout and hands its root to bind. bind looks up both views by id and
 * builds the binding only when both exist.
 */
package com.landedor.purchase_cryptocurrency_with_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import landedor.com.R;

/**
 * Binding for layout/fragment_purchase_payment.xml: the card-payment web page: a toolbar over the payment WebView.
 */
public final class FragmentPurchasePaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final WebView webViewPayment;

    /**
     * Called only from bind, so both views are known to be present.
     */
    private FragmentPurchasePaymentBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull WebView webViewPayment) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webViewPayment = webViewPayment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPurchasePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchasePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done by addView below, so
        // asking to attach with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_purchase_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentPurchasePaymentBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup. For example, if web_view_payment is absent, id still
        // holds that id at the break, and getResourceName turns it into the text of the thrown
        // error.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_view_payment;
            WebView webViewPayment = ViewBindings.findChildViewById(rootView, id);
            if (webViewPayment == null) {
                break missingId;
            }

            // The cast assumes the layout's top-level view is a LinearLayout; any other root
            // throws ClassCastException.
            return new FragmentPurchasePaymentBinding((LinearLayout) rootView, toolbar, webViewPayment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
