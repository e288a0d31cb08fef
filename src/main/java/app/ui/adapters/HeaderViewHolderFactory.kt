/*
 * Inflates the header layout and requires its root to be a TextView. That same TextView is passed
 * as both fields of the TextPairBinding5, so either field points to the one view.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.TextPairBinding5
import java.util.Objects
import landedor.com.R

object HeaderViewHolderFactory : (LayoutInflater, ViewGroup) -> TextPairBinding5 {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup): TextPairBinding5 {
        val view = inflater.inflate(R.layout.item_header, viewGroup, false)
        Objects.requireNonNull(view, "rootView")
        val textView = view as TextView
        return TextPairBinding5(textView, textView)
    }
}
