/*
 * Observes a Boolean and shows or hides the primary and secondary image buttons together. Either
 * button may be null, and a null button is skipped.
 */
package app.preview;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

public final class ButtonVisibilityObserver implements Observer {
    public final ImageButton primaryButton;
    public final ImageButton secondaryButton;

    public ButtonVisibilityObserver(ImageButton imageButton, ImageButton imageButton2) {
        this.primaryButton = imageButton;
        this.secondaryButton = imageButton2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ImageButton imageButton = this.primaryButton;
        ImageButton imageButton2 = this.secondaryButton;
        Boolean bool = (Boolean) obj;
        int i = BasePreviewFragment.DEFAULT_FLAGS;
        if (imageButton != null) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden buttons keep their layout
            // space. For example, false hides both buttons. A null value throws here only when a
            // button is present.
            imageButton.setVisibility(bool.booleanValue() ? 0 : 4);
        }
        if (imageButton2 != null) {
            imageButton2.setVisibility(!bool.booleanValue() ? 4 : 0);
        }
    }
}
