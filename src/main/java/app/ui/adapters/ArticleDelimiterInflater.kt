/*
 * Inflates the article delimiter layout without attaching it to the parent, and wraps its root in
 * a CaptionBinding; the root must be a TextView, or the cast throws.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.CaptionBinding
import java.util.Objects
import landedor.com.R

internal object ArticleDelimiterInflater : (LayoutInflater, ViewGroup) -> CaptionBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): CaptionBinding {
        val rootView = inflater.inflate(R.layout.item_article_delimiter, parent, false)
        Objects.requireNonNull(rootView, "rootView")
        return CaptionBinding(rootView as TextView)
    }
}
