/*
 * Binds the card activation keypad screen: ten digit keys, a backspace key, the dots showing how
 * many digits have been entered, an apply button, a title, a toolbar and a progress bar, all under
 * a LinearLayout root. inflate creates the tree and forwards its root to bind. bind looks up the
 * seventeen ids in a fixed order and either builds the holder or throws on the first one missing.
 * No state is shared between instances; each binding refers only to the tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landedor.global.widgets.PasscodeDots;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_card_activation: the root and the views the screen looks up by id.
 */
public final class FragmentCardActivationBinding implements ViewBinding {
    /**
     * Private and returned through getRoot; it is the view a caller adds to the screen.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnApply;

    @NonNull
    public final ImageButton btnBackspace;

    @NonNull
    public final PasscodeDots passcodeDots;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Each of tv0 through tv9 is a separate field with its own id; nothing here groups them, so
     * code that treats the digits uniformly must list all ten.
     */
    @NonNull
    public final TextView tv0;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tv7;

    @NonNull
    public final TextView tv8;

    @NonNull
    public final TextView tv9;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ProgressBar viewLoading;

    /**
     * Public, so callers can bypass bind; doing so skips the null checks that bind performs before
     * calling this.
     */
    public FragmentCardActivationBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply, @NonNull ImageButton btnBackspace, @NonNull PasscodeDots passcodeDots, @NonNull Toolbar toolbar, @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tvTitle, @NonNull ProgressBar viewLoading) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnBackspace = btnBackspace;
        this.passcodeDots = passcodeDots;
        this.toolbar = toolbar;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvTitle = tvTitle;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so it cannot reach the
        // parent.addView branch.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root rather than the
        // parent; attachToParent decides attachment on the next lines.
        View root = inflater.inflate(R.layout.fragment_card_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentCardActivationBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; it is declared outside the labeled block so its
        // last value survives the break and names the missing view.
        int id;
        missingId: {
            // Lookups run in field order: buttons, dots, toolbar, digits, title, loader.
            id = R.id.btn_apply;
            Button btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_backspace;
            ImageButton btnBackspace = ViewBindings.findChildViewById(rootView, id);
            if (btnBackspace == null) {
                break missingId;
            }

            id = R.id.passcode_dots;
            PasscodeDots passcodeDots = ViewBindings.findChildViewById(rootView, id);
            if (passcodeDots == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The digit keys are checked from tv_0 upward, so if several are absent, the
            // lowest-numbered one is reported. For example, with tv_3 and tv_7 both missing, the
            // loop never reaches tv_7 and the message names tv_3.
            id = R.id.tv_0;
            TextView tv0 = ViewBindings.findChildViewById(rootView, id);
            if (tv0 == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv_5;
            TextView tv5 = ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv_6;
            TextView tv6 = ViewBindings.findChildViewById(rootView, id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv_7;
            TextView tv7 = ViewBindings.findChildViewById(rootView, id);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tv_8;
            TextView tv8 = ViewBindings.findChildViewById(rootView, id);
            if (tv8 == null) {
                break missingId;
            }

            id = R.id.tv_9;
            TextView tv9 = ViewBindings.findChildViewById(rootView, id);
            if (tv9 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Typed as ProgressBar here, while the same id name is a different widget class in
            // other bindings; each binding's own type decides the cast.
            id = R.id.view_loading;
            ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The cast to LinearLayout assumes
            // the layout's root class and throws ClassCastException if it differs.
            return new FragmentCardActivationBinding((LinearLayout) rootView, btnApply, btnBackspace, passcodeDots, toolbar, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvTitle, viewLoading);
        }
        // Reached only through a break; by then id equals the resource whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

