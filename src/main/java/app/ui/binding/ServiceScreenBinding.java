/*
 * Binds the service screen layout. bind looks up each required child by id in a fixed order and,
 * if all are present, wraps them with the NestedScrollView root in one object. Otherwise it throws
 * NullPointerException naming the first missing id. id is overwritten before each lookup, so at
 * the throw it holds the id that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.VerificationView;

import androidx.viewbinding.ViewBinding;

import landedor.com.R;

public final class ServiceScreenBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final MaterialButton btnCreate;

    @NonNull
    public final MaterialButton btnMoreAbout;

    @NonNull
    public final RecyclerView rvServiceEmptyState;

    @NonNull
    public final ImageView serviceIcon;

    @NonNull
    public final TextView tvWelcomeTitle;

    @NonNull
    public final VerificationView verificationView;

    public ServiceScreenBinding(@NonNull NestedScrollView nestedScrollView,
            @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2,
            @NonNull RecyclerView recyclerView, @NonNull ImageView imageView,
            @NonNull TextView textView, @NonNull VerificationView verificationView) {
        this.rootView = nestedScrollView;
        this.btnCreate = materialButton;
        this.btnMoreAbout = materialButton2;
        this.rvServiceEmptyState = recyclerView;
        this.serviceIcon = imageView;
        this.tvWelcomeTitle = textView;
        this.verificationView = verificationView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceScreenBinding bind(@NonNull View view) {
        // The lookup order is btn_create, btn_more_about, cv_icon, rv_service_empty_state,
        // service_icon, tv_welcome_title, then verification_view. For example, if only
        // btn_more_about is absent, the message names btn_more_about.
        int id = R.id.btn_create;
        MaterialButton materialButton = ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = R.id.btn_more_about;
            MaterialButton materialButton2 = ViewBindings.findChildViewById(view, id);
            if (materialButton2 != null) {
                id = R.id.cv_icon;
                // cv_icon must exist, but only its presence is checked; no field keeps it.
                if (ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.rv_service_empty_state;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // The root is cast only after four lookups succeed, so a root that is not
                        // a NestedScrollView throws ClassCastException here, not the missing-view
                        // error.
                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                        id = R.id.service_icon;
                        ImageView imageView = ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.tv_welcome_title;
                            TextView textView = ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.verification_view;
                                VerificationView verificationView = ViewBindings.findChildViewById(view, id);
                                if (verificationView != null) {
                                    return new ServiceScreenBinding(nestedScrollView, materialButton,
                                            materialButton2, recyclerView, imageView, textView,
                                            verificationView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

}
