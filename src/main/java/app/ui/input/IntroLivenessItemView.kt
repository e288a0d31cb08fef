/*
 * Intro item view that uses the liveness intro style attribute and style instead.
 */
package app.ui.input

import android.content.Context
import landedor.com.R

internal class IntroLivenessItemView(context: Context) : BaseIntroItemView(
    context,
    null,
    R.attr.sns_introLivenessItemViewStyle,
    R.style.Widget_SNSIntroLivenessItemView
)
