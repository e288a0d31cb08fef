/*
 * Computes a uniform scale that maps one view's rotated, already-scaled size onto another view's
 * size. The caller's function chooses between fitting and filling.
 */
package app.media;

import android.view.View;

import geometry.ScaleFactor;

import ui.util.UiMiscUtils;

public final class ViewScaler {
    // Fits the second view into the first; width and height swap when it is turned by 90 or 270 degrees.
    public static ScaleFactor computeScale(final View view, final View view2, final ScaleFunction scaleFunction, final int t) {
        // If any dimension is zero, the scale is 1.0, so the divisions below never divide by zero.
        if (view.getWidth() != 0 && view.getHeight() != 0 && view2.getWidth() != 0 && view2.getHeight() != 0) {
            final int rotationDegrees = (int)UiMiscUtils.rotationDegrees(view2, t);
            float n;
            float n2;
            // Any rotation other than 0 or 180 swaps the axes. For example, a 200x100 view
            // measures as 100 wide and 200 tall.
            if (rotationDegrees != 0 && rotationDegrees != 180) {
                n = view2.getHeight() * view2.getScaleY();
                n2 = view2.getWidth() * view2.getScaleX();
            }
            else {
                n = view2.getWidth() * view2.getScaleX();
                n2 = view2.getHeight() * view2.getScaleY();
            }
            // The function decides the result: MultiTypeDispatcher takes the smaller ratio and
            // MultiTypeFactory the larger.
            final float combine = scaleFunction.combine(view.getWidth() / n, view.getHeight() / n2);
            return new ScaleFactor(combine);
        }
        return new ScaleFactor(1.0F);
    }

    public interface ScaleFunction {
        float combine(float f1, float f2);
    }
}
