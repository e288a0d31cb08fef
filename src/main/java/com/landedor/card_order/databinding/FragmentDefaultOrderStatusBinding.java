/*
 * Binds the default order-status screen: an address form with its own binding plus a secret-word
 * input and its edit field. inflate builds R.layout.fragment_default_order_status and delegates to
 * bind. bind first resolves the address-form container and builds its nested binding, then finds
 * the two secret-word views. All three parts must be present before an instance exists.
 */
package com.landedor.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import landedor.com.R;
import order.binding.AddressFormBinding;

/**
 * Binding for fragment_default_order_status.xml: layoutHolder, tilSecretWord, etSecretWord.
 */
public final class FragmentDefaultOrderStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding; the form's own views are reached through it.
     */
    @NonNull
    public final AddressFormBinding layoutHolder;

    @NonNull
    public final TextInputLayout tilSecretWord;

    /**
     * Bound separately from tilSecretWord, so callers can read the text without searching inside
     * the layout.
     */
    @NonNull
    public final TextInputEditText etSecretWord;

    private FragmentDefaultOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull AddressFormBinding layoutHolder,
                                              @NonNull TextInputLayout tilSecretWord, @NonNull TextInputEditText etSecretWord) {
        this.rootView = rootView;
        this.layoutHolder = layoutHolder;
        this.tilSecretWord = tilSecretWord;
        this.etSecretWord = etSecretWord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefaultOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached, so bind sees the same tree whether or not it is
        // later added to parent.
        View root = inflater.inflate(R.layout.fragment_default_order_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming
     * its id.
     */
    @NonNull
    public static FragmentDefaultOrderStatusBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this block; falling out of it means id names the missing
        // view.
        missingId: {
            id = R.id.layout_holder;
            View layoutHolderView = ViewBindings.findChildViewById(rootView, id);
            if (layoutHolderView == null) {
                break missingId;
            }
            // The nested bind runs before the secret-word lookups, so a failure inside the address
            // form surfaces first, and its exception escapes without the missing-id message.
            AddressFormBinding layoutHolder = AddressFormBinding.bind(layoutHolderView);
            id = R.id.til_secret_word;
            TextInputLayout tilSecretWord = ViewBindings.findChildViewById(rootView, id);
            if (tilSecretWord == null) {
                break missingId;
            }
            // The edit field is looked up from rootView, not from tilSecretWord, so it is found
            // wherever it sits under the root.
            id = R.id.et_secret_word;
            TextInputEditText etSecretWord = ViewBindings.findChildViewById(rootView, id);
            if (etSecretWord == null) {
                break missingId;
            }
            return new FragmentDefaultOrderStatusBinding((LinearLayout) rootView, layoutHolder, tilSecretWord, etSecretWord);
        }
        // Example: with layout_holder present but til_secret_word absent, the address binding is
        // already built and discarded, and til_secret_word is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
