/*
 * Gives the QR-code bottom sheet typed access to its image and close button, found once instead of
 * by repeated id lookups. Callers either inflate a new view tree, whose root is then passed to
 * bind, or call bind on a tree that already exists. Both paths end in the same lookup, so a layout
 * missing an id fails when the binding is created rather than when a view is first used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/bottom_fragment_crypto_address_qr_code.xml: holds the views the screen looks up by id.
 */
public final class BottomFragmentCryptoAddressQrCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivQrCodeAddress;

    @NonNull
    public final Button btnClose;

    /**
     * Private, so every instance comes from bind, which has already checked that each view
     * argument is non-null.
     */
    private BottomFragmentCryptoAddressQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCodeAddress, @NonNull Button btnClose) {
        this.rootView = rootView;
        this.ivQrCodeAddress = ivQrCodeAddress;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentCryptoAddressQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentCryptoAddressQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root,
        // which bind and getRoot need; attaching is done by hand below.
        View root = inflater.inflate(R.layout.bottom_fragment_crypto_address_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static BottomFragmentCryptoAddressQrCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_qr_code_address;
            ImageView ivQrCodeAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCodeAddress == null) {
                break missingId;
            }
            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            return new BottomFragmentCryptoAddressQrCodeBinding((LinearLayout) rootView, ivQrCodeAddress, btnClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
