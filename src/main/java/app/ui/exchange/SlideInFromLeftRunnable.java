/*
 * Slides the buy view in from the left: it jumps to minus offset pixels along X, then animates
 * back to its resting position over 100 ms, slowing as it arrives.
 */
package app.ui.exchange;

import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import bindings.ScreenBinding;

public final class SlideInFromLeftRunnable implements Runnable {
    public final ScreenBinding binding;
    public final float offset;
    public final ExchangeFragment fragment;

    public SlideInFromLeftRunnable(ScreenBinding screenBinding, float f, ExchangeFragment exchangeFragment) {
        this.binding = screenBinding;
        this.offset = f;
        this.fragment = exchangeFragment;
    }

    @Override
    public final void run() {
        ScreenBinding screenBinding = this.binding;
        float f = this.offset;
        ExchangeFragment exchangeFragment = this.fragment;
        ExchangeFragment.Companion companion = ExchangeFragment.Companion;
        // With offset 120 the view starts 120 px left of its rest position, and a negative offset
        // would start it on the right instead.
        screenBinding.buyView.setTranslationX(-f);
        ViewPropertyAnimator animate = exchangeFragment.getBinding().buyView.animate();
        animate.translationX(0.0f);
        animate.setInterpolator(new DecelerateInterpolator());
        // ViewPropertyAnimator starts on its own at the next frame, so no start() call is needed.
        animate.setDuration(100L);
    }
}
