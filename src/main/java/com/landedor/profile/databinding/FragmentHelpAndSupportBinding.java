/*
 * Gives typed access to the toolbar and the three Material buttons of the
 * fragment_help_and_support layout. The inflate overloads produce the root view and pass it to
 * bind. bind looks up toolbar, btn_FAQ, btn_suggest_improvement and btn_chat in that sequence. It
 * constructs the binding only when all four are present. Click handling and the actions behind the
 * buttons live outside this class. Here the buttons are only exposed as public final fields.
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
import com.google.android.material.button.MaterialButton;
import landedor.com.R;

/**
 * Binding for R.layout.fragment_help_and_support: the root LinearLayout and the views the screen looks up by id.
 */
public final class FragmentHelpAndSupportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The field is btnFAQ while the resource id is btn_FAQ, with upper-case letters. Renaming the
     * id in the layout requires changing the constant used in bind.
     */
    @NonNull
    public final MaterialButton btnFAQ;

    @NonNull
    public final MaterialButton btnSuggestImprovement;

    @NonNull
    public final MaterialButton btnChat;

    /**
     * Four of the parameters are view references; bind passes them in the same order it finds
     * them.
     */
    private FragmentHelpAndSupportBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton btnFAQ, @NonNull MaterialButton btnSuggestImprovement, @NonNull MaterialButton btnChat) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnFAQ = btnFAQ;
        this.btnSuggestImprovement = btnSuggestImprovement;
        this.btnChat = btnChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, yielding an unattached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the root; parent, if given, only
        // shapes the layout params.
        View root = inflater.inflate(R.layout.fragment_help_and_support, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentHelpAndSupportBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that the failure path can name the absent view.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Example: if btn_FAQ is absent, toolbar has already been found, the break leaves id
            // as R.id.btn_FAQ, and the exception names btn_FAQ.
            id = R.id.btn_FAQ;
            MaterialButton btnFAQ = ViewBindings.findChildViewById(rootView, id);
            if (btnFAQ == null) {
                break missingId;
            }

            id = R.id.btn_suggest_improvement;
            MaterialButton btnSuggestImprovement = ViewBindings.findChildViewById(rootView, id);
            if (btnSuggestImprovement == null) {
                break missingId;
            }

            id = R.id.btn_chat;
            MaterialButton btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            // Cast happens only after all four lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new FragmentHelpAndSupportBinding((LinearLayout) rootView, toolbar, btnFAQ, btnSuggestImprovement, btnChat);
        }
        // Converts the numeric id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
