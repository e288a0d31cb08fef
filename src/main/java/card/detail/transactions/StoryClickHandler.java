package card.detail.transactions;

import android.view.View;

import com.landedor.entity.stories.Story;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Shared by two views. Id 0 hides the keyboard; any other id opens the current story.
 */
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
                KProperty<Object>[] kPropertyArr = CardDetailFragment.properties;
                cardDetailFragment.hideKeyboard();
                return;
            default:
                CardDetailFragment cardDetailFragment2 = this.fragment;
                KProperty<Object>[] kPropertyArr2 = CardDetailFragment.properties;
                // The state is read when the click happens. With no story loaded, the click does
                // nothing.
                Story story = ((DetailCardFeature.State2) ((StateFlow) cardDetailFragment2.getStore().stateFlow()).getValue()).story;
                if (story != null) {
                    cardDetailFragment2.getPresenter().showStory(cardDetailFragment2.getChildFragmentManager(), story);
                    return;
                }
                return;
        }
    }
}
