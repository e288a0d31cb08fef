package app.fragment.click;

import android.view.View;

/**
 * The jet filters' back button (kind 0 of ClickHandler, moved here): closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final JetFiltersFragment fragment;

    public BackClickListener(JetFiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        JetFiltersFragment screen = (JetFiltersFragment) fragment;
        screen.hideKeyboard();
    }
}
