/*
 * Holds the two buttons of the feedback bottom sheet together with its root. The two inflate
 * overloads create the view tree and pass its root to bind, which is also usable on a tree
 * inflated elsewhere. Construction fails early, with the missing id named, if the layout does not
 * contain both buttons.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import landedor.com.R;

/**
 * Binding for layout/bottom_fragment_help_us_become_better.xml: holds the views the screen looks up by id.
 */
public final class BottomFragmentHelpUsBecomeBetterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnWriteUs;

    @NonNull
    public final MaterialButton btnClose;

    private BottomFragmentHelpUsBecomeBetterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnWriteUs, @NonNull MaterialButton btnClose) {
        this.rootView = rootView;
        this.btnWriteUs = btnWriteUs;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentHelpUsBecomeBetterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentHelpUsBecomeBetterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_fragment_help_us_become_better, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, because addView is called on
            // it directly; the one-argument inflate avoids this by passing false.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static BottomFragmentHelpUsBecomeBetterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup stops at the first null, and id still holds that view's resource id when
            // the block is left. For example, if btn_write_us exists but btn_close does not, id is
            // R.id.btn_close at the break, and that is the name reported.
            id = R.id.btn_write_us;
            MaterialButton btnWriteUs = ViewBindings.findChildViewById(rootView, id);
            if (btnWriteUs == null) {
                break missingId;
            }

            id = R.id.btn_close;
            MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here, after both lookups have passed.
            return new BottomFragmentHelpUsBecomeBetterBinding((LinearLayout) rootView, btnWriteUs, btnClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
