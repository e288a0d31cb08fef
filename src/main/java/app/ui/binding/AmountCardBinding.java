/*
 * View binding for an amount card. It stores a button, a label and a subtitle beside a
 * LinearLayout root (kind 0) or a MaterialCardView root (kind 1). bind only produces the
 * LinearLayout form, by finding each required child by ID.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import landedor.com.R;

public final class AmountCardBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final ViewGroup container;

    @NonNull
    public final View button;
    @NonNull
    public final TextView label;
    /**
     * The subtitle is a TextView in the LinearLayout form and a LottieAnimationView in the card
     * form, so it is typed as View.
     */
    @NonNull
    public final View subtitle;

    public AmountCardBinding(@NonNull LinearLayout container, @NonNull MaterialButton button, @NonNull TextView label, @NonNull TextView subtitle) {
        this.kind = 0;
        this.container = container;
        this.button = button;
        this.label = label;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Each constructor fixes kind, so the cast always matches the container it was given.
        switch (this.kind) {
            case 0: {
                return (LinearLayout) this.container;
            }
            default: {
                return (MaterialCardView) this.container;
            }
        }
    }

    public AmountCardBinding(@NonNull MaterialCardView container, @NonNull AppCompatImageButton button, @NonNull LottieAnimationView subtitle, @NonNull TextView label) {
        this.kind = 1;
        this.container = container;
        this.button = button;
        this.subtitle = subtitle;
        this.label = label;
    }

    @NonNull
    public static AmountCardBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when a view is missing the
        // exception names that ID. For example, if btn_continue is found but tv_amount is not, id
        // is still tv_amount when the code breaks out.
        int id;
        missingId: {
            id = R.id.btn_continue;
            // The lookups run in order and stop at the first missing view, so later IDs are not
            // checked.
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_continue);
            if (button != null) {
                id = R.id.tv_amount;
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_amount);
                if (label != null) {
                    id = R.id.tv_title;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (subtitle != null) {
                        // rootView must be a LinearLayout, otherwise this cast throws
                        // ClassCastException.
                        return new AmountCardBinding((LinearLayout) rootView, button, label, subtitle);
                    }
                }
            }
            // Control only arrives here when a lookup returned null. A successful lookup returns
            // from inside the block.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
