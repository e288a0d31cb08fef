/*
 * Click listener for two card detail controls: id 0 hides the keyboard, and any other id opens,
 * through the presenter, the story held in the store's state.
 */
package card.detail.transactions;

import android.view.View;

import com.landedor.entity.stories.Story;

public final class StoryClickHandler implements View.OnClickListener {

    public final int id;

    public final CardDetailFragment fragment;

    public StoryClickHandler(CardDetailFragment cardDetailFragment, int id) {
        this.id = id;
        this.fragment = cardDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CardDetailFragment cardDetailFragment = this.fragment;
                cardDetailFragment.hideKeyboard();
                return;
            default:
                CardDetailFragment cardDetailFragment2 = this.fragment;
                // The story comes from the state at click time. While it is null the click does
                // nothing; otherwise the presenter opens it in the child fragment manager.
                Story story = cardDetailFragment2.getStore().getState().getStory();
                if (story != null) {
                    cardDetailFragment2.getPresenter().openStory(cardDetailFragment2.getChildFragmentManager(), story);
                    return;
                }
                return;
        }
    }
}
