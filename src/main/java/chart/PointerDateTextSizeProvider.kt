/*
 * Reads the pointer date text size dimension, in pixels, from the chart view's resources.
 */
package chart

import com.landedor.global.widgets.chart.ChartView
import landedor.com.R

class PointerDateTextSizeProvider(private val chartView: ChartView) : () -> Float {
    override fun invoke()
            = chartView.resources.getDimension(R.dimen.pointer_date_text_size)
}
