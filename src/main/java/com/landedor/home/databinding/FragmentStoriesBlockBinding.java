/*
 * Binds the stories block: a RecyclerView of stories and a SmallErrorState under a FrameLayout
 * root. inflate creates the layout and passes it to bind, which finds rv_stories, then
 * state_error, and throws for the first one not found.
 */
package com.landedor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landedor.global.widgets.SmallErrorState;

import landedor.com.R;

/**
 * Binding of fragment_stories_block: the stories strip and the error state shown over it.
 */
public final class FragmentStoriesBlockBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView rvStories;
    @NonNull
    public final SmallErrorState stateError;

    /**
     * Public, so a caller holding both views can build the binding directly.
     */
    public FragmentStoriesBlockBinding(@NonNull FrameLayout root, @NonNull RecyclerView rvStories,
                                       @NonNull SmallErrorState stateError) {
        this.root = root;
        this.rvStories = rvStories;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentStoriesBlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_stories_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoriesBlockBinding bind(@NonNull View rootView) {
        // id moves to state_error only after rv_stories is found, so if rv_stories is absent the
        // message names rv_stories. Here nested ifs do the job of the labelled block the other
        // bindings use.
        int id = R.id.rv_stories;
        RecyclerView rvStories = ViewBindings.findChildViewById(rootView, id);
        if (rvStories != null) {
            id = R.id.state_error;
            SmallErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError != null) {
                // Returns only when both lookups succeed; the root must be a FrameLayout, or the
                // cast throws.
                return new FragmentStoriesBlockBinding((FrameLayout) rootView, rvStories, stateError);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
