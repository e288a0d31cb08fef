/*
 * Gives typed access to the stories layout: a FrameLayout root around one ViewPager2 with id
 * pager. inflate creates the views and passes the root to bind. bind either builds the binding or
 * throws NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import landedor.com.R;

/**
 * Binding for layout/fragment_stories.xml: the stories viewer's pager.
 */
public final class StoriesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    private StoriesBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the FrameLayout root and not the parent; a given
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_stories, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static StoriesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pager;
            // The only lookup, so id can only be pager when the throw below runs.
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a FrameLayout throws ClassCastException after the
            // pager is found.
            return new StoriesBinding((FrameLayout) rootView, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
