/*
 * Places two labels horizontally against a RangeSlider: each x is the slider's x plus half its
 * track side padding, minus half the label's width to centre it, plus the slider's start or end
 * margin, then the offset given at construction. Widths are read when run executes, so before
 * layout getWidth returns 0 and the labels are not centred.
 */
package app.fragment.click;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

public final class SliderLabelPositioner implements Runnable {
    public final float endOffset;
    public final TextView endLabel;
    public final RangeSlider slider;
    public final float startOffset;
    public final TextView startLabel;

    @Override // java.lang.Runnable
    public final void run() {
        RangeSlider slider = this.slider;
        View startView = this.startLabel;
        View endView = this.endLabel;
        float startOffset = this.startOffset;
        float endOffset = this.endOffset;
        JetFiltersFragment.Companion companion = JetFiltersFragment.Companion;
        // getTrackSidePadding returns an int, so halving truncates: a padding of 25 adds 12.
        float trackStart = slider.getX() + slider.getTrackSidePadding() / 2;
        float startWidth = startView.getWidth();
        float divisor = 2;
        ViewGroup.LayoutParams layoutParams = slider.getLayoutParams();
        // Labels are centred on the track start and shifted by the slider's margin
        float startX = trackStart - startWidth / divisor + (layoutParams instanceof ViewGroup.MarginLayoutParams
                ? androidx.core.view.MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) layoutParams) : 0);
        // The end label starts from the same base point as the start label; only its own width,
        // the end margin and its offset differ.
        float endBase = slider.getX() + slider.getTrackSidePadding() / 2 - endView.getWidth() / divisor;
        ViewGroup.LayoutParams layoutParams2 = slider.getLayoutParams();
        // Layout params that are not MarginLayoutParams add 0; MarginLayoutParamsCompat resolves
        // start and end against layout direction.
        float endX = endBase + (layoutParams2 instanceof ViewGroup.MarginLayoutParams
                ? androidx.core.view.MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) layoutParams2) : 0);
        startView.setX(startOffset + startX);
        endView.setX(endOffset + endX);
    }

    public SliderLabelPositioner(RangeSlider rangeSlider, TextView textView, TextView textView2, float f, float f2) {
        this.slider = rangeSlider;
        this.startLabel = textView;
        this.endLabel = textView2;
        this.startOffset = f;
        this.endOffset = f2;
    }
}
