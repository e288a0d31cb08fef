/*
 * Custom View whose onDraw adds nothing, so on screen it shows only what the base View draws, such
 * as a background. DrawAllocation is suppressed; that lint check flags object allocation inside
 * onDraw.
 */
package com.landedor.global.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import utils.dp
import landedor.com.R

@SuppressLint("DrawAllocation")
class PaymentProgressLine(
  context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

  init {
    val line = 4.dp
    val paint = Paint().apply {
      isAntiAlias = true
      style = Paint.Style.FILL
    }
    val progressColor = ContextCompat.getColor(context, R.color.green)
    val secondaryColor = ContextCompat.getColor(context, R.color.colorSecondaryVariant)
    val lineColor = ContextCompat.getColor(context, R.color.gray1)
  }

  override fun onDraw(canvas: Canvas) {
  }
}
