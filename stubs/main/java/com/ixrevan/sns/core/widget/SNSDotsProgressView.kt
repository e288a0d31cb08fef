// Stand-in for the identity-verification SDK's dots progress view (the SDK is a third-party
// verification service that no package registry serves): a row of dots, the first ones filled in
// proportion to the progress (0..100) that the chip read reports.
package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SNSDotsProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val dots = 5

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width.toFloat() / dots
        val radius = minOf(step, height.toFloat()) / 4
        val filled = progress * dots / 100
        for (i in 0 until dots) {
            paint.alpha = if (i < filled) 255 else 64
            canvas.drawCircle(step * i + step / 2, height / 2f, radius, paint)
        }
    }
}
