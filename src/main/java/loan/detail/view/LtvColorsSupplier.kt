/*
 * Resolves the green, yellow and red colour resources, in that order, into a new IntArray on each
 * call, so it can be passed wherever a function is expected.
 */
package loan.detail.view

import android.content.Context
import androidx.core.content.ContextCompat
import landedor.com.R

class LtvColorsSupplier(val context: Context) : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(
            ContextCompat.getColor(context, R.color.green),
            ContextCompat.getColor(context, R.color.yellow),
            ContextCompat.getColor(context, R.color.red),
        )
    }
}
