/*
 * Touch listener with two behaviours chosen by kind. Kind 0 clears focus from the exchange form's
 * amount field, hides the keyboard through the exchange view, and returns false so the touch still
 * reaches other handlers. Any other kind drives a story page: a press pauses playback and
 * progress, a lift or cancel resumes them, and a quick lift moves to the next or previous item
 * depending on which half of the view was touched.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.landedor.stories.databinding.FragmentStoryBinding;
import app.stories.page.StoryPageFragment;
import app.ui.ViewUtilsKt;
import app.ui.binding.ExchangeForm;
import com.landedor.global.widgets.ExchangeView;

public final class FocusTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object host;
    public final Object target;

    public FocusTouchListener(Object host, Object target, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                ExchangeForm exchangeForm = (ExchangeForm) this.host;
                ExchangeView exchangeView = (ExchangeView) this.target;
                exchangeForm.etAmount.clearFocus();
                ViewUtilsKt.postHideIme(exchangeView);
                return false;
            default:
                StoryPageFragment fragment = (StoryPageFragment) this.host;
                FragmentStoryBinding binding = (FragmentStoryBinding) this.target;
                StoryPageFragment.Companion companion = StoryPageFragment.Companion;
                // These are MotionEvent codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
                // ACTION_CANCEL. Any other action, such as a move, returns false without changing
                // anything.
                int action = event.getAction();
                boolean tap = false;
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        // A cancel skips tap handling but still resumes playback below.
                        if (action != 3) {
                            // A short press is a tap: the right side moves forward, the left side back.
                            if (event.getEventTime() - event.getDownTime() < 200) {
                                // For example, a press at 1000 ms lifted at 1150 ms gives 150,
                                // which counts as a tap. Lifted at 1250 ms it gives 250, so the
                                // press only pauses and resumes.
                                tap = true;
                            }
                            if (tap) {
                                // getX and pivotX are both relative to
                                // the view.
                                if (event.getX() > view.getPivotX()) {
                                    fragment.advanceToNextItem();
                                } else {
                                    // When moving back, index -1 does nothing. Index 0 stays at 0,
                                    // calls onStoryStarted and replays the first item. Any higher
                                    // index steps down by one before playing.
                                    int index = fragment.currentItemIndex;
                                    if (index != -1) {
                                        if (index == 0) {
                                            fragment.getListener().onStoryStarted();
                                        } else {
                                            fragment.currentItemIndex = index - 1;
                                        }
                                        fragment.playCurrentItem();
                                    }
                                }
                            }
                        }
                        // Both the pause and this resume happen only while progressStarted is
                        // false.
                        if (!fragment.progressStarted) {
                            fragment.getPlayer().setPlayWhenReady(true);
                            binding.storyProgress.resume();
                        }
                    } else {
                        return false;
                    }
                } else if (!fragment.progressStarted) {
                    fragment.getPlayer().setPlayWhenReady(false);
                    binding.storyProgress.pause();
                }
                // Returning true consumes the press, lift and cancel, so this view keeps receiving
                // the rest of the gesture.
                return true;
        }
    }
}
