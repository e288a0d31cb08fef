package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import compat.ColorCompat
import landedor.com.R

internal class BlackColorProvider(val context: Context) : () -> ColorStateList {

    /**
     * Wraps the black color resource as a single-state list used for every view state.
     */
    override fun invoke(): ColorStateList =
        ColorStateList.valueOf(ColorCompat.ColorApi.getColor(context, R.color.black))

}
