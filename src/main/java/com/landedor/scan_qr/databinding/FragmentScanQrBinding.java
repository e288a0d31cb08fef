/*
 * Wraps the fragment_scan_qr view tree in typed references to its camera PreviewView and its back
 * ImageButton, under a FrameLayout root. inflate inflates the layout, attaches it to the given
 * parent when asked, and hands the root to bind. bind builds the binding only when both views are
 * found. Only the three-argument inflate exists here, so callers always say whether and where to
 * attach.
 */
package com.landedor.scan_qr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/fragment_scan_qr.xml: holds the views the screen looks up by id.
 */
public final class FragmentScanQrBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PreviewView preview;

    @NonNull
    public final ImageButton btnBack;

    private FragmentScanQrBinding(@NonNull FrameLayout rootView, @NonNull PreviewView preview, @NonNull ImageButton btnBack) {
        this.rootView = rootView;
        this.preview = preview;
        this.btnBack = btnBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind needs;
        // attaching happens below when requested.
        View root = inflater.inflate(R.layout.fragment_scan_qr, parent, false);
        // Passing true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentScanQrBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.preview;
            PreviewView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }
            id = R.id.btn_back;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a FrameLayout; another root type throws
            // ClassCastException.
            return new FragmentScanQrBinding((FrameLayout) rootView, preview, btnBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
