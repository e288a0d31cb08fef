/*
 * Binds the error sheet's layout to typed fields. inflate inflates the layout and passes the root
 * to bind. bind looks up the message text and the close button by ID and throws if either is
 * absent. ErrorDialogFragment calls bind on its created view.
 */
package errordialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

public final class FragmentErrorDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final Button btnErrorClose;

    private FragmentErrorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvErrorMessage,
            @NonNull Button btnErrorClose) {
        this.rootView = rootView;
        this.tvErrorMessage = tvErrorMessage;
        this.btnErrorClose = btnErrorClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so bind always receives the layout
        // root itself. Passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_error_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentErrorDialogBinding bind(@NonNull View view) {
        // id always holds the last ID looked up, so the exception names the first required view
        // that was not found.
        int id = R.id.tv_error_message;
        TextView tvErrorMessage = ViewBindings.findChildViewById(view, id);
        if (tvErrorMessage != null) {
            id = R.id.btn_error_close;
            Button btnErrorClose = ViewBindings.findChildViewById(view, id);
            if (btnErrorClose != null) {
                return new FragmentErrorDialogBinding((LinearLayout) view, tvErrorMessage, btnErrorClose);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }
}
