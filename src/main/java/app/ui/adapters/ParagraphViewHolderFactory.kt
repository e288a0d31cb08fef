/*
 * Inflates the article paragraph layout and requires its root to be a TextView. That same TextView
 * fills both fields of the TextPairBinding2.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.TextPairBinding2
import java.util.Objects
import landedor.com.R

object ParagraphViewHolderFactory : (LayoutInflater, ViewGroup) -> TextPairBinding2 {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup): TextPairBinding2 {
        val view = inflater.inflate(R.layout.item_article_paragraph, viewGroup, false)
        Objects.requireNonNull(view, "rootView")
        val textView = view as TextView
        return TextPairBinding2(textView, textView)
    }
}
