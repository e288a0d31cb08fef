/*
 * A function object that returns the black color resource as a ColorStateList each time it is
 * invoked.
 */
package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import landedor.com.R

internal class BlackColorProvider(val context: Context) : () -> ColorStateList {

    /**
     * valueOf applies one color to every view state.
     */
    override fun invoke(): ColorStateList =
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))

}
