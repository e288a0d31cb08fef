/*
 * Gives typed access to the toolbar, the inviter text field and its TextInputLayout wrapper, and
 * the save button of the fragment_set_referrer layout. bind resolves the four ids against the root
 * in a fixed order and throws on the first one it cannot find. If all four are found, it wraps
 * them with the root in a new instance. The inflate overloads only create the root and pass it to
 * bind.
 */
package com.landedor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.LoadingButton;
import landedor.com.R;

/**
 * Binding for layout/fragment_set_referrer.xml: holds the views the screen looks up by id.
 */
public final class FragmentSetReferrerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * tilInviter and etInviter are found by separate lookups from the root, not from each other.
     * So the binding does not check that the edit text sits inside this TextInputLayout.
     */
    @NonNull
    public final TextInputLayout tilInviter;

    @NonNull
    public final TextInputEditText etInviter;

    /**
     * LoadingButton is a project widget; the lookup result is cast to that class.
     */
    @NonNull
    public final LoadingButton btnSave;

    private FragmentSetReferrerBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout tilInviter, @NonNull TextInputEditText etInviter, @NonNull LoadingButton btnSave) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilInviter = tilInviter;
        this.etInviter = etInviter;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetReferrerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, so the returned root is not attached to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetReferrerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than the parent. The
        // optional attach is done below.
        View root = inflater.inflate(R.layout.fragment_set_referrer, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentSetReferrerBinding bind(@NonNull View rootView) {
        // Keeps the id under lookup so the code after the block can report it.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.til_inviter;
            TextInputLayout tilInviter = ViewBindings.findChildViewById(rootView, id);
            if (tilInviter == null) {
                break missingId;
            }

            // Example: if til_inviter exists but et_inviter does not, the break leaves id at
            // R.id.et_inviter, and btn_save is never checked.
            id = R.id.et_inviter;
            TextInputEditText etInviter = ViewBindings.findChildViewById(rootView, id);
            if (etInviter == null) {
                break missingId;
            }

            id = R.id.btn_save;
            LoadingButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a LinearLayout fails
            // the cast with ClassCastException.
            return new FragmentSetReferrerBinding((LinearLayout) rootView, toolbar, tilInviter, etInviter, btnSave);
        }
        // getResourceName yields package:type/entry for the id used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
