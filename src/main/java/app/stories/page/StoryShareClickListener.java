package app.stories.page;

import android.view.View;

import app.ui.AppUtils;

/**
 * The story page's share button (kind 27 of app.fragment.click.ActionClickListener, moved here):
 * shares the story's link through the system chooser.
 */
public final class StoryShareClickListener implements View.OnClickListener {
    public final Object target;

    public StoryShareClickListener(Object target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoryPageFragment storyPageFragment = (StoryPageFragment) this.target;
        StoryPageFragment.Companion storyPageCompanion = StoryPageFragment.Companion;
        AppUtils.INSTANCE.shareText(storyPageFragment.requireActivity(), storyPageFragment.getStory().getShareLink());
    }
}
