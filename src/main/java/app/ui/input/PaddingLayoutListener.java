/*
 * Keeps a flagged input layout's edit text clear of its flag: after each layout change of the
 * observed view, the start and end padding are recomputed from the flag view's margins and width
 * and from the layout's flag offsets. Top and bottom padding are kept as they are.
 */
package app.ui.input;

import android.view.View;
import android.view.ViewGroup;

import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout;

import androidx.core.view.MarginLayoutParamsCompat;

public final class PaddingLayoutListener implements View.OnLayoutChangeListener {
    public final SNSFlaggedInputLayout layout;

    public PaddingLayoutListener(SNSFlaggedInputLayout flaggedInputLayout) {
        this.layout = flaggedInputLayout;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SNSFlaggedInputLayout flaggedLayout = this.layout;
        View editText = flaggedLayout.getEditText();
        if (editText != null) {
            // Shift the text past the flag icon while one is shown
            ViewGroup.LayoutParams layoutParams = flaggedLayout.getFlagView().getLayoutParams();
            int startMargin = layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) layoutParams) : 0;
            ViewGroup.LayoutParams endLayoutParams = flaggedLayout.getFlagView().getLayoutParams();
            int endMargin = endLayoutParams instanceof ViewGroup.MarginLayoutParams
                    ? MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) endLayoutParams) : 0;
            // The absolute value keeps the width from going negative even if left is greater than
            // right.
            int flagWidth = Math.abs(flaggedLayout.getFlagView().getRight() - flaggedLayout.getFlagView().getLeft());
            // With a drawable, a start margin of 8, an offset of 4 and a flag width of 24 give a
            // start padding of 36; without a drawable the current padding is kept. The end side
            // also adds the full flag width.
            int startPadding = flaggedLayout.getFlagView().getDrawable() != null ? startMargin + flaggedLayout.getFlagStartOffset() + flagWidth : editText.getPaddingStart();
            int endPadding = flaggedLayout.getFlagView().getDrawable() != null ? endMargin + flaggedLayout.getFlagEndOffset() + flagWidth : editText.getPaddingEnd();
            editText.setPaddingRelative(startPadding, editText.getPaddingTop(), endPadding, editText.getPaddingBottom());
        }
    }
}
