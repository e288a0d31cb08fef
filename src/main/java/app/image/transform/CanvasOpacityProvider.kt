/*
 * Functional interface whose single method takes a Canvas and returns an Opacity.
 */
package app.image.transform

import android.graphics.Canvas

internal fun interface CanvasOpacityProvider {

    fun transform(canvas: Canvas): Opacity
}
