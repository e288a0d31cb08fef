/*
 * Resolves the transparent color resource through the context on each call.
 */
package chart

import android.content.Context
import androidx.core.content.ContextCompat
import landedor.com.R

class TransparentColorProvider(private val context: Context) : () -> Int {
    override fun invoke()
            = ContextCompat.getColor(context, R.color.transparent)
}
