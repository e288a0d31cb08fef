/*
 * Declares the selector row as a BaseItemView with the SNSSelectorItemView style.
 */
package app.ui.input

import android.content.Context
import landedor.com.R

internal class SelectorItemView @JvmOverloads constructor(
    context: Context
) : BaseItemView(
    context,
    null,
    R.attr.sns_SelectorItemViewStyle,
    R.style.Widget_SNSSelectorItemView
)
