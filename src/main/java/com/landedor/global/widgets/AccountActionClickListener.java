package com.landedor.global.widgets;

import android.view.View;

/**
 * The click listener an AccountActionView wraps around its caller's listener (ClickDispatcher's
 * kind 1, moved here): a blocked action ignores taps.
 */
public final class AccountActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;

    public AccountActionClickListener(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
                AccountActionView accountActionView = (AccountActionView) target;
                View.OnClickListener listener = (View.OnClickListener) this.argument;
                // A blocked view swallows the click; a null listener is allowed and does nothing.
                if (!accountActionView.getBlocked() && listener != null) {
                    listener.onClick(view);
                }
    }
}
