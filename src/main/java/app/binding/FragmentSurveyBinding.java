/*
 * Gives the survey screen typed access to its toolbar, a scrolling content area with title,
 * description and item list, an input layout and a send button. inflate creates the layout and
 * hands it to bind, which resolves the seven child views by id in a fixed order. The binding is
 * built only when every one of them is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.LoadingButton;
import landedor.com.R;

/**
 * Binding for layout/fragment_survey.xml: holds the views the survey screen looks up by id.
 */
public final class FragmentSurveyBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as LinearLayout so callers need no
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextInputLayout tilImprovement;

    @NonNull
    public final LoadingButton btnSend;

    /**
     * Private, so instances come only from bind and no field can be null.
     */
    private FragmentSurveyBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull NestedScrollView nsvContent, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull RecyclerView rvItems, @NonNull TextInputLayout tilImprovement, @NonNull LoadingButton btnSend) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nsvContent = nsvContent;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.rvItems = rvItems;
        this.tilImprovement = tilImprovement;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through addView rather than passed to inflate; a true flag
        // needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentSurveyBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so a break leaves the failing one for the
        // message. With nsv_content and btn_send both missing, the search stops at nsv_content and
        // only that name is reported.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            // Views are found by id only, not by nesting, so the views below are found even if
            // they do not sit inside the scroll view.
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.til_improvement;
            // Only the TextInputLayout is bound; the binding holds no separate field for any edit
            // text inside it.
            TextInputLayout tilImprovement = ViewBindings.findChildViewById(rootView, id);
            if (tilImprovement == null) {
                break missingId;
            }

            id = R.id.btn_send;
            LoadingButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; another root type throws ClassCastException
            // here even when every child was found.
            return new FragmentSurveyBinding((LinearLayout) rootView, toolbar, nsvContent, tvTitle, tvDescription, rvItems, tilImprovement, btnSend);
        }
        // Runs only after a break; getResourceName converts the numeric id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
