/*
 * Gives typed access to the two-step authorization layout. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up four ids under that root: the code
 * field, its input layout, the exit text and the loading overlay. It passes them, with the root,
 * to the constructor. All fields are final, so a binding keeps pointing at the one view tree it
 * was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.FullScreenLoading;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_two_step_authorization: the root and the views the screen looks up by id.
 */
public final class FragmentTwoStepAuthorizationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final TextInputLayout tilCode;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final FullScreenLoading viewLoading;

    /**
     * Public, unlike the other bindings' constructors, so a caller can build a binding from views
     * it already holds; on that path none of bind's id checks run.
     */
    public FragmentTwoStepAuthorizationBinding(@NonNull RelativeLayout rootView, @NonNull TextInputEditText etCode, @NonNull TextInputLayout tilCode, @NonNull TextView tvExit, @NonNull FullScreenLoading viewLoading) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.tilCode = tilCode;
        this.tvExit = tvExit;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTwoStepAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params written on the root in XML have no container to build
        // them from, and the root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTwoStepAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even with a parent. The parent only supplies layout
        // params, and attaching is done by hand below, so bind always gets the inflated root
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_two_step_authorization, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, because it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentTwoStepAuthorizationBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break leaves it at the id that was not found, and the
        // throw after the block names that id.
        int id;
        missingId: {
            id = R.id.et_code;
            TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.til_code;
            TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
            if (tilCode == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.view_loading;
            FullScreenLoading viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // The root is cast without a check: a root that is not a RelativeLayout throws
            // ClassCastException once all four ids are found.
            return new FragmentTwoStepAuthorizationBinding((RelativeLayout) rootView, etCode, tilCode, tvExit, viewLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
