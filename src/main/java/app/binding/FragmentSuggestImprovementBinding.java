/*
 * Gives the improvement suggestion screen typed access to its back and send buttons, its text
 * field and a full-screen loading overlay. inflate creates the layout and hands it to bind, which
 * finds the four child views by id and builds the binding only if all are present. Otherwise it
 * throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landedor.global.widgets.FullScreenLoading;
import landedor.com.R;

/**
 * Binding for layout/fragment_suggest_improvement.xml: holds the views the screen looks up by id.
 */
public final class FragmentSuggestImprovementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final EditText etImprovement;

    @NonNull
    public final ImageButton ibSend;

    @NonNull
    public final FullScreenLoading fullScreenLoading;

    /**
     * Private, so a binding exists only through inflate or bind, and every field holds a view that
     * was found.
     */
    private FragmentSuggestImprovementBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack, @NonNull EditText etImprovement, @NonNull ImageButton ibSend, @NonNull FullScreenLoading fullScreenLoading) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.etImprovement = etImprovement;
        this.ibSend = ibSend;
        this.fullScreenLoading = fullScreenLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSuggestImprovementBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a root with no parent and leaves it unattached, so the caller adds it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSuggestImprovementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters because attaching is left to
        // addView; attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_suggest_improvement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentSuggestImprovementBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so the exception after the block names the view
        // that broke out. For example, if only ib_send is missing, ib_back and et_improvement are
        // found and the message names ib_send.
        missingId: {
            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.et_improvement;
            EditText etImprovement = ViewBindings.findChildViewById(rootView, id);
            if (etImprovement == null) {
                break missingId;
            }

            id = R.id.ib_send;
            ImageButton ibSend = ViewBindings.findChildViewById(rootView, id);
            if (ibSend == null) {
                break missingId;
            }

            id = R.id.full_screen_loading;
            // A view found under this id but of a class other than FullScreenLoading fails with
            // ClassCastException at this assignment.
            FullScreenLoading fullScreenLoading = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenLoading == null) {
                break missingId;
            }

            return new FragmentSuggestImprovementBinding((LinearLayout) rootView, ibBack, etImprovement, ibSend, fullScreenLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
