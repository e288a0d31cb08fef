package app.ui.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.TextPairBinding
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import landedor.com.R

/** A row of an article's list block: one TextView fills both slots of the pair. */
internal object ArticleListItemInflater : (LayoutInflater, ViewGroup) -> TextPairBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): TextPairBinding {
        val view = inflater.inflate(R.layout.item_article_list_item, parent, false) as TextView
        return TextPairBinding(view, view)
    }
}

/** Shows the item's prefix (its number or bullet) before its text. */
internal object ArticleListItemBinder : (TextPairBinding, ArticleBlockDataPresentation.ArticleListItem) -> Unit {
    override fun invoke(binding: TextPairBinding, item: ArticleBlockDataPresentation.ArticleListItem) {
        binding.second.text = TextUtils.concat(item.prefix, item.text)
    }
}
