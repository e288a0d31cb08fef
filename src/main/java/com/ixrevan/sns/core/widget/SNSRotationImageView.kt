/*
 * Shows an image rotated to a target angle, with a spring that eases between angles.
 * setImageBitmapWithRotation stores the target and starts the spring toward it. setImageDrawable
 * resets the target to 0. On each frame the spring calls setRotationAngle, which rebuilds the
 * image matrix: it rotates about the drawable's centre, scales to fit and centres the image in the
 * view. The spring works in thousandths of a degree, so every value passed in or out of it is
 * multiplied or divided by 1000.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.dynamicanimation.animation.FloatPropertyCompat
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import landedor.com.R
import androidx.dynamicanimation.animation.SpringAnimation

class SNSRotationImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) :
        this(context, attrs, R.attr.sns_RotationImageViewStyle)

    /**
     * Angle last applied to the matrix; the spring reads it to know where it starts.
     */
    private var currentAngle = 0f
    /**
     * Target in degrees; it also decides whether the width and height are swapped when fitting.
     */
    @JvmField
    var targetRotation = 0f

    @JvmField
    val rotationSpring: SpringAnimation

    init {
        // the spring animates the angle multiplied by 1000 for finer steps
        val rotationSpringProperty: FloatPropertyCompat<SNSRotationImageView> =
            object : FloatPropertyCompat<SNSRotationImageView>("rotationAngle") {
                override fun getValue(view: SNSRotationImageView): Float = currentAngle * 1000
                override fun setValue(view: SNSRotationImageView, value: Float) {
                    setRotationAngle(value / 1000)
                }
            }

        rotationSpring =
            SpringAnimation(this, rotationSpringProperty, 0f).apply {
                // A damping ratio of 1 makes the spring critically damped, so it settles on the
                // target without overshooting.
                spring.dampingRatio = 1f
                spring.stiffness = 1500f
            }

        // MATRIX scale type is needed so the view draws with the imageMatrix built below.
        scaleType = ImageView.ScaleType.MATRIX
    }

    private fun setRotationAngle(angle: Float) {
        // With no drawable nothing is applied and currentAngle keeps its old value.
        getDrawable()?.also { drawable ->
            currentAngle = angle

            val drawableWidth = drawable.intrinsicWidth.toFloat()
            val drawableHeight = drawable.intrinsicHeight.toFloat()

            val px = drawableWidth / 2
            val py = drawableHeight / 2

            val transformationMatrix = Matrix().apply {
                setRotate(angle, px, py)

                // Worked example: a 400x200 drawable in a 300x300 view with target 90 gives
                // min(300/200, 300/400) = 0.75.
                val scale = if (targetRotation % 180 == 0f) {
                    min(width / drawableWidth, height / drawableHeight)
                } else {
                    min(width / drawableHeight, height / drawableWidth)
                }
                postScale(scale, scale, px, py)

                // Moves the drawable's centre to the view's centre; a drawable 400 wide in a view
                // 300 wide shifts by -50.
                val viewSideDelta = drawableWidth - width
                val viewVerticalDelta = drawableHeight - height
                postTranslate(-(viewSideDelta) / 2, -(viewVerticalDelta) / 2)
            }

            imageMatrix = transformationMatrix
        }
    }

    fun setImageBitmapWithRotation(bitmap: Bitmap?, rotation: Int) {
        // The target and spring are set after the super call, so they take effect over any reset
        // made while the image is replaced.
        super.setImageBitmap(bitmap)
        targetRotation = rotation.toFloat()
        rotationSpring.animateToFinalPosition(targetRotation * 1000)
        rotationSpring.start()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        targetRotation = 0f
        rotationSpring.animateToFinalPosition(0f)
        rotationSpring.start()
    }

    /**
     * Reports the target, not the angle shown partway through the animation.
     */
    val rotationDegrees: Int
        get() = targetRotation.toInt()
}
