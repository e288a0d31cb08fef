/*
 * Supplies colorSecondaryVariant as a ColorStateList. The color is looked up through the context
 * on every invocation, and that one color covers all view states.
 */
package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import landedor.com.R

internal class SecondaryColorProvider(private val context: Context) : () -> ColorStateList {

    override fun invoke(): ColorStateList =
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorSecondaryVariant))
}
