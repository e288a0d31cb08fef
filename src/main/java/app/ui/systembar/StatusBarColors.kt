package app.ui.systembar

import colors.AmountKey
import colors.ColorUtils
import colorspace.ColorSpace

internal object StatusBarColors {

    // Black at 30% alpha, composited over a color by [scrimMapper].
    val scrimColor = ColorUtils.color(0f, 0f, 0f, 0.3f, ColorSpace.standard)

    /**
     * Wraps the overlaid color in AmountKey so it can be passed as StatusBarController's
     * scrimMapper.
     */
    val scrimMapper: (AmountKey) -> AmountKey = { AmountKey(ColorUtils.overlay(scrimColor, it.value)) }
}
