/*
 * Inflates fragment_profile_change and binds its five required child views to public fields: a
 * toolbar, a name input with its text field, a save button and a progress bar. inflate passes the
 * new tree to bind. bind resolves the ids inside a labeled block and hands a complete set to the
 * private constructor, or throws NullPointerException for the one that was not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import landedor.com.R;

/**
 * Binding for layout/fragment_profile_change.xml: holds the views the screen looks up by id.
 */
public final class FragmentProfileChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextInputLayout tilName;

    @NonNull
    public final TextInputEditText etName;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final ProgressBar loading;

    /**
     * Private, so each instance has been through bind with every view present.
     */
    private FragmentProfileChangeBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout tilName, @NonNull TextInputEditText etName, @NonNull MaterialButton btnSave, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilName = tilName;
        this.etName = etName;
        this.btnSave = btnSave;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes from the XML are dropped and
        // attaching is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the inflated root for bind.
        // Attaching is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentProfileChangeBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out here with id still naming the view it tried. For example, with
        // no til_name, only the toolbar is found and the error names til_name.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.til_name;
            TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
            if (tilName == null) {
                break missingId;
            }

            id = R.id.et_name;
            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five lookups, so a wrong root type
            // throws ClassCastException, not the missing-view error.
            return new FragmentProfileChangeBinding((LinearLayout) rootView, toolbar, tilName, etName, btnSave, loading);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
