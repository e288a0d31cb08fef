/*
 * Binds the successful-exchange bottom fragment layout. inflate builds
 * R.layout.bottom_fragment_successfully_exchange and hands it to bind. bind looks up six child
 * views by id and passes them, with the root, to the private constructor. The root must be a
 * LinearLayout and all six views are required, so a binding either holds all of them or is never
 * made.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import landedor.com.R;

public final class BottomFragmentSuccessfullyExchangeBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot's LinearLayout return type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    private BottomFragmentSuccessfullyExchangeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView amountView, @NonNull TextView statusView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.statusView = statusView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentSuccessfullyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach; the inflated root gets no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentSuccessfullyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching and makes it return the inflated root, while a
        // given parent still supplies LayoutParams. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.bottom_fragment_successfully_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomFragmentSuccessfullyExchangeBinding bind(@NonNull View rootView) {
        // id trails the lookups so that, after a break, it names the view that was missing.
        int id;
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.amount_view;
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.status_view;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // Example: if primary_button is absent, the four text views are found and the break
            // leaves id at R.id.primary_button. secondary_button is never looked up, and the
            // exception names only primary_button.
            id = R.id.primary_button;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root. Calling bind on another root type throws
            // ClassCastException after every lookup has succeeded.
            return new BottomFragmentSuccessfullyExchangeBinding((LinearLayout) rootView, titleView, subtitleView, amountView, statusView, primaryButton, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
