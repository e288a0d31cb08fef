/*
 * Gives one story page typed access to its views under a ConstraintLayout root. These are an
 * ImageView and an ExoPlayer PlayerView, a StoryProgress, a loading ProgressBar, an error
 * TextView, and like, dislike and share ImageButtons. Both inflate overloads inflate
 * fragment_story and pass the root to bind. bind resolves the eight ids one after another and
 * builds the binding only when all are present. A missing view stops the search at that id, and a
 * root of another type fails the ConstraintLayout cast.
 */
package com.landedor.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.landedor.stories.widget.StoryProgress;
import landedor.com.R;

/**
 * Binding for layout/fragment_story.xml: holds the views one story page looks up by id.
 */
public final class FragmentStoryBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStory;

    @NonNull
    public final PlayerView playerViewStory;

    @NonNull
    public final StoryProgress storyProgress;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView stateError;

    @NonNull
    public final ImageButton btnLike;

    @NonNull
    public final ImageButton btnDislike;

    @NonNull
    public final ImageButton btnShare;

    private FragmentStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStory, @NonNull PlayerView playerViewStory, @NonNull StoryProgress storyProgress, @NonNull ProgressBar pbLoading, @NonNull TextView stateError, @NonNull ImageButton btnLike, @NonNull ImageButton btnDislike, @NonNull ImageButton btnShare) {
        this.rootView = rootView;
        this.ivStory = ivStory;
        this.playerViewStory = playerViewStory;
        this.storyProgress = storyProgress;
        this.pbLoading = pbLoading;
        this.stateError = stateError;
        this.btnLike = btnLike;
        this.btnDislike = btnDislike;
        this.btnShare = btnShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout attributes get no container to resolve against, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, the view bind expects;
        // the parent, when given, only provides layout params.
        View root = inflater.inflate(R.layout.fragment_story, parent, false);
        // When true, the parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentStoryBinding bind(@NonNull View rootView) {
        int id;
        // Every failed check breaks past this block with id still holding the id just tried. A
        // missing btn_dislike, for example, leaves id at R.id.btn_dislike, and btn_share is never
        // looked up.
        missingId: {
            id = R.id.iv_story;
            ImageView ivStory = ViewBindings.findChildViewById(rootView, id);
            if (ivStory == null) {
                break missingId;
            }

            id = R.id.player_view_story;
            PlayerView playerViewStory = ViewBindings.findChildViewById(rootView, id);
            if (playerViewStory == null) {
                break missingId;
            }

            id = R.id.story_progress;
            StoryProgress storyProgress = ViewBindings.findChildViewById(rootView, id);
            if (storyProgress == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.state_error;
            TextView stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.btn_like;
            ImageButton btnLike = ViewBindings.findChildViewById(rootView, id);
            if (btnLike == null) {
                break missingId;
            }

            id = R.id.btn_dislike;
            ImageButton btnDislike = ViewBindings.findChildViewById(rootView, id);
            if (btnDislike == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            // Only reached once all eight lookups succeeded.
            return new FragmentStoryBinding((ConstraintLayout) rootView, ivStory, playerViewStory, storyProgress, pbLoading, stateError, btnLike, btnDislike, btnShare);
        }
        // Converts the int id into its resource name so the exception message reads as a name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
