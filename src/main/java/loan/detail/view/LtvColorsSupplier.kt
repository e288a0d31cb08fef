package loan.detail.view

import android.content.Context
import e3.a_2
import landedor.com.R

class LtvColorsSupplier(val context: Context) : () -> IntArray {
    override fun invoke(): IntArray {
        // Colors come back in green, yellow, red order and are resolved from the context on every
        // call.
        return intArrayOf(
            a_2.d_2.a(context, R.color.green),
            a_2.d_2.a(context, R.color.yellow),
            a_2.d_2.a(context, R.color.red),
        )
    }
}
