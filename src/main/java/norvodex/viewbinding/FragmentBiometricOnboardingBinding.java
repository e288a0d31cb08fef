/*
 * Holds typed references to the biometric onboarding layout's root LinearLayout and its close
 * button, turn-on button and later text. Both inflate overloads end in bind, which looks each view
 * up under the root by id in a fixed order and builds the binding only once all three are found.
 * The constructor is public, so a binding can also be made from views already in hand.
 */
package norvodex.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_biometric_onboarding: the root and the views the screen looks up by id.
 */
public final class FragmentBiometricOnboardingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final MaterialButton btnTurnOn;

    @NonNull
    public final TextView tvLater;

    public FragmentBiometricOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull MaterialButton btnTurnOn, @NonNull TextView tvLater) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnTurnOn = btnTurnOn;
        this.tvLater = tvLater;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometricOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBiometricOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the layout's own root; attaching is
        // done by hand below, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_biometric_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentBiometricOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view that
        // was missing; falling through to the return means all three were found.
        missingId: {
            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_turn_on;
            MaterialButton btnTurnOn = ViewBindings.findChildViewById(rootView, id);
            if (btnTurnOn == null) {
                break missingId;
            }

            id = R.id.tv_later;
            TextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout.
            return new FragmentBiometricOnboardingBinding((LinearLayout) rootView, btnClose, btnTurnOn, tvLater);
        }
        // getResourceName gives the id's package:type/name form, for example the name of
        // btn_turn_on when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
