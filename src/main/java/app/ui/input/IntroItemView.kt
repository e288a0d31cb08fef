/*
 * Intro item view that uses the default intro item style attribute and style.
 */
package app.ui.input

import android.content.Context
import landedor.com.R

internal class IntroItemView(context: Context) : BaseIntroItemView(
    context,
    null,
    R.attr.sns_IntroItemViewStyle,
    R.style.Widget_SNSIntroItemView
)
