package layouts;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import v4.ViewBinding;

/**
 * Holds views that have already been found. There is no bind method here, so the caller must pass
 * the views in.
 */
public final class LayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Group groupOne;
    @NonNull
    public final Group groupTwo;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Same-typed arguments (two Groups, three text views) are matched only by position. Swapping
     * them compiles and stores views under the wrong names.
     */
    public LayoutBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatImageButton appCompatImageButton,
            @NonNull FrameLayout frameLayout, @NonNull Group group, @NonNull Group group2,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull AppCompatTextView appCompatTextView2,
            @NonNull AppCompatTextView appCompatTextView3) {
        // Each view is stored as given and none is checked for null.
        this.rootView = constraintLayout;
        this.backButton = appCompatImageButton;
        this.container = frameLayout;
        this.groupOne = group;
        this.groupTwo = group2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.footerText = appCompatTextView3;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
