/*
 * Draws a line chart of a list of points scaled into the padded view area, with an optional
 * gradient under the line and, in overlay mode, a touch crosshair. Assigning externalPoints or a
 * size change rebuilds the Scale and clears cached paths. onDraw then recomputes every screen
 * point into pointInfos and redraws the fill, the line and the overlays. ChartTouchListener
 * delivers finger moves to onMove, which picks the nearest entry in pointInfos, reports it to both
 * listeners and builds the overlay paths. onRelease clears the overlays and sends nulls.
 */
package com.landedor.global.widgets.chart

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import chart.BlackColorProvider
import chart.ChartTouchListener
import chart.DateVerticalMarginProvider
import chart.FloatPairIgnorer
import chart.InternalPoint
import chart.IntegerIgnorer
import chart.NegativeColorProvider
import chart.NegativeGradientColorProvider
import chart.PointerCircleRadiusProvider
import chart.PointerDateTextSizeProvider
import chart.PositiveColorProvider
import chart.PositiveGradientColorProvider
import chart.TransparentColorProvider
import com.landedor.entity.chart.ExternalPoint
import landedor.com.R.styleable as Styleables
import landedor.com.R
import kotlin.math.abs

// Диаграмма
@SuppressLint("ClickableViewAccessibility")
class ChartView(context: Context, attrs: AttributeSet?) : View(context, attrs),
	ChartTouchListener.TouchCallback {

	// Настройки
	private val showGradient: Boolean
	/**
	 * Both flags are read from the styled attributes in init and never change afterwards.
	 */
	private val showDate: Boolean

	// Точки
	var externalPoints: List<ExternalPoint> = emptyList()
		set(value) {
			// An empty list is ignored, so the previous points and scale stay in place.
			if (value.isEmpty()) return

			field = value
			// Scale snapshots externalPoints and chartRect when it is built, so it must be created
			// after the field assignment.
			scale = Scale()

			// The trend compares the first value with the last: 5 then 3 gives the negative color
			// for both the line and the pointer.
			val lineColor = if (isNegativeTrend()) negativeColor else positiveColor
			linePaint.color = lineColor
			pointerPaint.color = lineColor
			updateGradient()

			resetOverlayPaths()
			clearFillPaths()

			invalidate()
		}
	/**
	 * Holds screen positions rebuilt on every onDraw in the order of externalPoints, so an index
	 * here is also an index into externalPoints.
	 */
	private var pointInfos = ArrayList<InternalPoint>(60)

	private fun setLinePath(interactionX: Float) {
		// Picks by horizontal distance only, and returns early if no draw has filled pointInfos
		// yet.
		val nearest =
			pointInfos.minByOrNull { abs(interactionX - it.x) } ?: return
		val index = pointInfos.indexOf(nearest)

		// The first callback argument is the preceding point's value, which is null when the
		// nearest point is the first one.
		externalPoints.getOrNull(index)?.let { newValue ->
			onDiffChanged(
				externalPoints.getOrNull(index - 1)?.value,
				newValue.value
			)
			onPointTouchListener(newValue.id)
		}

		resetOverlayPaths()

		if (showDate) {
			selectedDate = nearest.date

			val dateText = selectedDate ?: ""
			val dateWidth = dateTextPaint.measureText(dateText)
			val dateRectStartX = interactionX - dateWidth / 2
			val dateRectEndX = interactionX + dateWidth / 2

			// Keeps the label inside the chart: with left 0, right 300 and width 60, a touch at x
			// 10 gives 0..60, at 150 gives 120..180 and at 290 gives 240..300.
			val (startX, endX) = when {
				dateRectStartX <= chartRect.left -> chartRect.left to chartRect.left + dateWidth
				dateRectEndX < chartRect.right -> dateRectStartX to dateRectEndX
				else -> chartRect.right - dateWidth to chartRect.right
			}

			// drawTextOnPath lays the date along this outline, so the rectangle's corner at startX
			// sets where the text begins.
			datePath.addRect(
				RectF(
					startX,
					dateTextSize,
					endX,
					dateVerticalMargin
				), Path.Direction.CW
			)
		}

		// The vertical line follows the touch x rather than the point's x.
		crosshairPath.moveTo(interactionX, chartRect.top)
		crosshairPath.lineTo(interactionX, chartRect.bottom)

		crosshairPath.moveTo(interactionX, nearest.y)
		// The circle also sits at the touch x, at the nearest point's height.
		pointerCirclePath.addCircle(
			interactionX,
			nearest.y,
			pointerCircleRadius,
			Path.Direction.CW
		)

		// The line and fill paths are cleared before a redraw.
		clearFillPaths()
		invalidate()
	}

	/**
	 * Only reached in overlay mode, the one mode where the touch listener is attached.
	 */
	override fun onMove(x: Float) {
		setLinePath(x)
	}

	// Сброс выбранной точки
	override fun onRelease() {
		// Nulls tell both listeners that no point is selected.
		onDiffChanged(null, null)
		onPointTouchListener(null)
		selectedDate = null
		resetOverlayPaths()
		invalidate()
	}

	// Тренд графика нисходящий
	private fun isNegativeTrend(): Boolean {
		// An empty list yields 0 for both ends, so it counts as not negative.
		val firstValue = externalPoints.firstOrNull()?.value ?: 0f
		val lastValue = externalPoints.lastOrNull()?.value ?: 0f

		return firstValue > lastValue
	}

	// Обновление градиента
	private fun updateGradient() {
		if (showGradient) {
			// Spans from the view top to the chart bottom, so chartRect must already be set.
			val gradient = LinearGradient(
				0f,
				0f,
				0f,
				chartRect.bottom,
				if (isNegativeTrend()) negativeGradientColor else positiveGradientColor,
				transparentColor,
				Shader.TileMode.MIRROR
			)
			gradientPaint.shader = gradient
		}
	}

	private fun clearFillPaths() {
		linePath.reset()
		fillPath.reset()
	}

	/**
	 * Path calls append, so the overlays are cleared before new shapes are added; otherwise old
	 * crosshairs would accumulate.
	 */
	private fun resetOverlayPaths() {
		crosshairPath.reset()
		pointerCirclePath.reset()
		datePath.reset()
	}

	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)

		pointInfos.clear()
		clearFillPaths()

		// The fill starts at the view origin, runs through the points and closes along the chart
		// top. Painted in the background color, it hides the part of the gradient rectangle above
		// the line.
		fillPath.moveTo(0f, 0f)

		externalPoints.forEachIndexed { i, currentPoint ->
			val xPos = (i * scale.xScale) + scale.xOffset
			// Larger values are drawn higher: with top 10, height 100, min 2 and max 12, yScale is
			// 10 and yOffset is 30, so 12 maps to 10, 7 to 60 and 2 to 110.
			val yPos =
				chartRect.height() - currentPoint.value * scale.yScale + (scale.yOffset)

			fillPath.lineTo(xPos, yPos)

			if (i == 0) {
				pointInfos.add(
					InternalPoint(
						i, chartRect.left,
						yPos, currentPoint.pointerInfo
					)
				)
				// The first point is pinned to chartRect.left, the same x that xOffset gives.
				linePath.moveTo(chartRect.left, yPos)
			} else {
				linePath.lineTo(xPos, yPos)
				pointInfos.add(InternalPoint(i, xPos, yPos, currentPoint.pointerInfo))
			}
		}

		fillPath.apply {
			lineTo(chartRect.right, chartRect.top)
			lineTo(chartRect.left, chartRect.top)
		}

		if (externalPoints.isNotEmpty()) {
			if (showGradient) {
				// Drawn first, so the fill and the line paint over it.
				canvas?.drawRect(chartRect, gradientPaint)
			}
		}

		canvas?.drawPath(fillPath, fillPaint)
		canvas?.drawPath(linePath, linePaint)

		selectedDate?.let {
			canvas?.drawTextOnPath(
				it,
				datePath,
				0f,
				0f,
				dateTextPaint
			)
		}

		canvas?.drawPath(crosshairPath, crosshairPaint)
		canvas?.drawPath(pointerCirclePath, pointerPaint)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)

		val bottom = h.toFloat() - paddingBottom
		val right = w.toFloat() - paddingEnd

		// Padding is excluded from the chart area. The gradient and the Scale read chartRect, so
		// they come after this call.
		chartRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), right, bottom)

		updateGradient()
		scale = Scale()
		resetOverlayPaths()
		clearFillPaths()
	}

	// Масштаб графика
	private inner class Scale {
		/**
		 * An empty list gives 0 for both values.
		 */
		private val maxValue = externalPoints.maxByOrNull { it.value }?.value ?: 0f
		private val minValue = externalPoints.minByOrNull { it.value }?.value ?: 0f

		val xScale: Float
		val yScale: Float
		val xOffset: Float
		val yOffset: Float

		init {
			val scaleLeft = 0f
			val scaleTop = minValue
			val scaleRight = externalPoints.size.toFloat() - 1
			val scaleBottom = maxValue

			val scaledRect = RectF(scaleLeft, scaleTop, scaleRight, scaleBottom)
			var scaledWidth = scaledRect.right - scaledRect.left
			var scaledHeight = scaledRect.bottom - scaledRect.top
			// Avoids division by zero for a single point or all-equal values; one point gives
			// xScale equal to the whole chart width.
			if (scaledWidth == 0f) scaledWidth = 1f
			if (scaledHeight == 0f) scaledHeight = 1f

			// Maps indices 0..size-1 onto the width: 5 points over 400 px give 100 px per step.
			xScale = chartRect.width() / scaledWidth

			xOffset = (chartRect.left) - (scaledRect.left) * xScale

			yScale = chartRect.height() / scaledHeight
			yOffset = (scaledRect.top * yScale) + chartRect.top
		}
	}

	// Графично
	private val chartRect = RectF()

	private val fillPaint = Paint().apply {
		isAntiAlias = true
		strokeWidth = 0f
		style = Paint.Style.FILL
	}
	private val fillPath = Path()
	private val gradientPaint = Paint()

	private val linePaint = Paint().apply {
		isAntiAlias = true
		strokeWidth = resources.getDimension(R.dimen.default_chart_line_width)
		style = Paint.Style.STROKE
		pathEffect = CornerPathEffect(resources.getDimension(R.dimen.chart_line_corners))
	}

	private val linePath = Path()
	/**
	 * Each color is produced by its provider on first read and kept afterwards.
	 */
	private val negativeColorProvider =
		lazy(NegativeColorProvider(context))
	private val negativeGradientColorProvider =
		lazy(NegativeGradientColorProvider(context))
	private val positiveColorProvider =
		lazy(PositiveColorProvider(context))
	private val positiveGradientColorProvider =
		lazy(PositiveGradientColorProvider(context))
	private val transparentColorProvider =
		lazy(TransparentColorProvider(context))

	private val negativeColor
		get() = negativeColorProvider.value
	private val negativeGradientColor
		get() = negativeGradientColorProvider.value
	private val positiveColor
		get() = positiveColorProvider.value
	private val positiveGradientColor
		get() = positiveGradientColorProvider.value
	private val transparentColor
		get() = transparentColorProvider.value

	private val crosshairPaint = Paint().apply {
		isAntiAlias = true
		style = Paint.Style.STROKE
		color = ContextCompat.getColor(context, R.color.black)
		pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
	}
	private val crosshairPath = Path()

	private val pointerCirclePath = Path()
	private val pointerPaint = Paint()

	private val pointerCircleRadiusProvider =
		lazy(PointerCircleRadiusProvider(this))
	private val pointerCircleRadius
		get() = pointerCircleRadiusProvider.value

	private val dateTextSizeProvider =
		lazy(PointerDateTextSizeProvider(this))
	private val dateVerticalMarginProvider =
		lazy(DateVerticalMarginProvider(this))
	private val dateTextColorProvider =
		lazy(BlackColorProvider(context))

	private val dateTextSize
		get() = dateTextSizeProvider.value
	private val dateVerticalMargin
		get() = dateVerticalMarginProvider.value
	private val dateTextColor
		get() = dateTextColorProvider.value

	/**
	 * Reads the lazy text size and color during construction.
	 */
	private val dateTextPaint = Paint().apply {
		isAntiAlias = true
		color = dateTextColor
		textSize = dateTextSize
		textAlign = Paint.Align.LEFT
	}
	private val datePath = Path()
	private var selectedDate: String? = null

	/**
	 * Stays a no-op until setOnDiffChanged replaces it.
	 */
	private var onDiffChanged: (newDiff: Float?, newValue: Float?) -> Unit =
		FloatPairIgnorer

	fun setOnDiffChanged(listener: (newDiff: Float?, newValue: Float?) -> Unit) {
		onDiffChanged = listener
	}

	private var onPointTouchListener: (point: Int?) -> Unit =
		IntegerIgnorer

	fun setOnPointTouchListener(listener: (point: Int?) -> Unit) {
		onPointTouchListener = listener
	}

	/**
	 * First built from an empty list and an empty chartRect, then replaced once points or a size
	 * arrive.
	 */
	private var scale = Scale()

	init {
		// Indices are read as: 0 fill color, 1 line width, 2 overlay mode, 3 date label, 4
		// gradient.
		context.obtainStyledAttributes(attrs, Styleables.CHART_VIEW).apply {
			val defaultFillColor = ContextCompat.getColor(context, R.color.backgroundWhite)
			val fillColor = getColor(0, defaultFillColor)

			// The same color backs the view and fills above the line, which is what lets the fill
			// hide the gradient there.
			backgroundTintList = ColorStateList.valueOf(fillColor)
			fillPaint.color = fillColor

			linePaint.strokeWidth =
				getDimension(1, this@ChartView.resources.getDimension(R.dimen.default_chart_line_width))

			val isOverlay = getBoolean(2, false)
			showGradient = getBoolean(4, true)
			showDate = getBoolean(3, true)

			if (isOverlay) {
				// Adds top room for the date label, and bottom room so the pointer circle at the
				// lowest point is not clipped.
				setPadding(
					paddingStart, (paddingTop + dateTextSize + 2 * dateVerticalMargin).toInt(),
					paddingEnd, (paddingBottom + linePaint.strokeWidth + pointerCircleRadius).toInt()
				)
				setOnTouchListener(
					ChartTouchListener(
						this@ChartView
					)
				)
			}

			// The typed array is returned once reading is done.
			recycle()
		}
	}
}
