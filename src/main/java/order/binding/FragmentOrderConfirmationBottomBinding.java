/*
 * Binds the order confirmation bottom layout: the conditions text, the confirm-conditions check
 * box and the confirm and cancel buttons, under a LinearLayout root. Both inflate overloads end in
 * bind, which resolves the four views by id one after another and builds the binding through the
 * private constructor only when every one is found. A screen can therefore read the public fields
 * after bind returns without null checks.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import landedor.com.R;

/**
 * Binding for fragment_order_confirmation_bottom.xml: tvAcceptCardOrderConditions, cbConfirmCardOrderConditions, btnConfirm, btnCancel.
 */
public final class FragmentOrderConfirmationBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvAcceptCardOrderConditions;
    /**
     * Nothing in this binding ties the check box's state to either button; any such link is up to
     * the screen.
     */
    @NonNull
    public final CheckBox cbConfirmCardOrderConditions;
    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final MaterialButton btnCancel;

    private FragmentOrderConfirmationBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAcceptCardOrderConditions, @NonNull CheckBox cbConfirmCardOrderConditions, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel) {
        this.rootView = rootView;
        this.tvAcceptCardOrderConditions = tvAcceptCardOrderConditions;
        this.cbConfirmCardOrderConditions = cbConfirmCardOrderConditions;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderConfirmationBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderConfirmationBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the layout's own root, then attaches by hand if asked;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_order_confirmation_bottom, parent, false);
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
    public static FragmentOrderConfirmationBottomBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block instead of nested ifs: each miss breaks out with id left at the lookup
        // that failed.
        missingId: {
            id = R.id.tv_accept_card_order_conditions;
            TextView tvAcceptCardOrderConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvAcceptCardOrderConditions == null) {
                break missingId;
            }
            id = R.id.cb_confirm_card_order_conditions;
            CheckBox cbConfirmCardOrderConditions = ViewBindings.findChildViewById(rootView, id);
            if (cbConfirmCardOrderConditions == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Last lookup; if only btn_cancel is missing, the three views found before it are
            // dropped and the error names R.id.btn_cancel.
            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout.
            return new FragmentOrderConfirmationBottomBinding((LinearLayout) rootView, tvAcceptCardOrderConditions, cbConfirmCardOrderConditions, btnConfirm, btnCancel);
        }
        // Gets here only by a break; getResourceName gives the full package:type/name of the
        // missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
