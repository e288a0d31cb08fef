// Stand-in for the identity-verification SDK's face frame of the liveness screen (the SDK is a
// third-party verification service that no package registry serves): a ring where the face is to be,
// drawn in the colour of the face's state (e: in place, f: not in place, g: idle), and the face's
// rectangle when one is given.
package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class SNSLivenessFaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f }

    private var faceRectangle: RectF? = null

    /** The face is in place. */
    fun e() = ring(Color.GREEN)

    /** The face is missing or out of place. */
    fun f() = ring(Color.RED)

    /** No face state is shown. */
    fun g() = ring(Color.GRAY)

    fun setFaceRectangle(rect: RectF?) {
        faceRectangle = rect
        invalidate()
    }

    private fun ring(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawOval(RectF(width * 0.1f, height * 0.1f, width * 0.9f, height * 0.9f), paint)
        faceRectangle?.let { canvas.drawRect(it, paint) }
    }
}
