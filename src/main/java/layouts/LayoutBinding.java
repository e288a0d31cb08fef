/*
 * Binds a layout that has a ConstraintLayout root, a back button, a container frame, two groups
 * and three texts. bind resolves each child by id inside a labeled block. Any null breaks out to
 * the throw with id left at the lookup that failed; only the path where every view is found
 * returns a binding.
 */
package layouts;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * Holds the views of fragment_common_amount_block (the total balance block); bind finds them in a
 * root view.
 */
public final class LayoutBinding implements ViewBinding {
    /**
     * This is the view passed to bind itself, cast at construction rather than looked up.
     */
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
     * The parameters are positional, and the three AppCompatTextView arguments map to title,
     * subtitle and footer in that order; swapping them compiles silently.
     */
    public LayoutBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatImageButton appCompatImageButton,
            @NonNull FrameLayout frameLayout, @NonNull Group group, @NonNull Group group2,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull AppCompatTextView appCompatTextView2,
            @NonNull AppCompatTextView appCompatTextView3) {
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

    /**
     * Looks the views up in constructor order; the first one missing throws NullPointerException
     * naming its id.
     */
    @NonNull
    public static LayoutBinding bind(@NonNull View rootView) {
        // Declared outside the block so the code after it can read whichever id was tried last.
        int id;
        // break missingId skips the remaining lookups and the return, so the code after the block
        // runs only on failure.
        missingId: {
            id = R.id.back_button;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.group_one;
            Group groupOne = ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) {
                break missingId;
            }
            id = R.id.group_two;
            Group groupTwo = ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) {
                break missingId;
            }
            // For example, if tv_title is absent, id still equals R.id.tv_title at the break and
            // the message names it.
            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.tv_footer;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root is cast only after all seven lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here instead.
            return new LayoutBinding((ConstraintLayout) rootView, backButton, container, groupOne, groupTwo,
                    titleText, subtitleText, footerText);
        }
        // The resource name is resolved only on this failure path.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
