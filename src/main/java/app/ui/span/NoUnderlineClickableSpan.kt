/*
 * Clickable span that keeps the default draw state but turns off underlining, which subclasses
 * cannot override.
 */
package app.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A [ClickableSpan] which disables underlining.
 */
internal abstract class NoUnderlineClickableSpan : ClickableSpan() {

    final override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        paint.isUnderlineText = false
    }
}
