/*
 * Gives each article block row type a named set of parts: an inflater, a type check, item and
 * content checks, a change payload, a binder and an inflater provider. The blocks covered are
 * header, paragraph, image, list, warning, embed and delimiter. The other-articles row adds its
 * own binder class, built with click callbacks. All rows share the same equality checks, payload
 * and ParentInflaterFactory2 provider, so they differ only in inflater, type check and binder.
 * Type checks and binders come in three forms (vals, typealiases and zero-argument functions), so
 * call sites must use each in the form declared here.
 */
package blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CategoryCardBinding
import app.databinding.TextPairBinding
import app.ui.adapters.ArticleBlockPresentationAdapterNoOpPairActionB
import app.ui.adapters.ArticleContentAdapterItemsAreEqualA
import app.ui.adapters.ArticleContentAdapterItemsAreEqualB
import app.ui.adapters.ArticleDelimiterInflater
import app.ui.adapters.ArticleEmbedBinder
import app.ui.adapters.ArticleHeaderRegistrar
import app.ui.adapters.ArticleImageBinder2
import app.ui.adapters.ArticleImageItemFactory
import app.ui.adapters.ArticleListBinder
import app.ui.adapters.ArticleListItemsBinder
import app.ui.adapters.ArticleParagraphBinder
import app.ui.adapters.ArticleParagraphMatcher
import app.ui.adapters.ArticleWarningBinder
import app.ui.adapters.CategoryBinder
import app.ui.adapters.EmbedBinderFactory
import app.ui.adapters.EmbedBlockCheck
import app.ui.adapters.HeaderBlockPredicate
import app.ui.adapters.HelpCenterDelegates
import app.ui.adapters.IsArticleListItems
import app.ui.adapters.IsDelimiterBlock
import app.ui.adapters.IsImageBlock
import app.ui.adapters.IsWarningBlock
import app.ui.adapters.ListTypeCheck
import app.ui.adapters.NoOpBinder
import app.ui.adapters.ParagraphViewHolderFactory
import app.ui.adapters.ParentInflaterFactory2
import app.ui.adapters.WarningHandler
import com.landedor.entity.help_center.ArticleEntity
import landedor.com.R
import ui.binding.ListAdapter
import ui.binding.ViewBindingHelper

/*
 * The article screen's row types under the names ArticleFragment2 uses: each block's inflater, type
 * check and binder are the app.ui.adapters pieces; items and contents compare by equality, and no
 * block has a change payload.
 */

internal val HeaderBindingInflater = { inflater: LayoutInflater, parent: ViewGroup ->
    val view = inflater.inflate(R.layout.item_article_header, parent, false) as TextView
    TextPairBinding(view, view)
}
/**
 * HeaderBindingInflater above casts the inflated root to TextView and passes it as both views of
 * TextPairBinding. The root of item_article_header must therefore itself be a TextView, or the
 * cast throws ClassCastException.
 */
internal typealias HeaderTypeCheck = HeaderBlockPredicate
internal val HeaderItemsSame = ArticleContentAdapterItemsAreEqualA
internal val HeaderContentsSame = ArticleContentAdapterItemsAreEqualB
internal val HeaderChangePayload = ArticleBlockPresentationAdapterNoOpPairActionB
internal val HeaderBinder = ArticleHeaderRegistrar
internal val HeaderInflaterProvider = ParentInflaterFactory2

internal val ParagraphBindingInflater = ParagraphViewHolderFactory
/**
 * A function rather than a val or typealias: call sites write ParagraphTypeCheck() and get
 * ArticleParagraphMatcher back, while the header, image, list, warning and delimiter checks name a
 * type.
 */
internal fun ParagraphTypeCheck() = ArticleParagraphMatcher
internal val ParagraphItemsSame = ArticleContentAdapterItemsAreEqualA
internal val ParagraphContentsSame = ArticleContentAdapterItemsAreEqualB
internal val ParagraphChangePayload = ArticleBlockPresentationAdapterNoOpPairActionB
internal val ParagraphBinder = ArticleParagraphBinder
internal val ParagraphInflaterProvider = ParentInflaterFactory2

internal val ImageBindingInflater = ArticleImageItemFactory
internal typealias ImageTypeCheck = IsImageBlock
internal val ImageItemsSame = ArticleContentAdapterItemsAreEqualA
internal val ImageContentsSame = ArticleContentAdapterItemsAreEqualB
internal val ImageChangePayload = ArticleBlockPresentationAdapterNoOpPairActionB
internal val ImageBinder = ArticleImageBinder2
internal val ImageInflaterProvider = ParentInflaterFactory2

internal val ListBlockBindingInflater = ArticleListBinder
internal typealias ListBlockTypeCheck = IsArticleListItems
internal val ListBlockItemsSame = ArticleContentAdapterItemsAreEqualA
internal val ListBlockContentsSame = ArticleContentAdapterItemsAreEqualB
internal val ListBlockChangePayload = ArticleBlockPresentationAdapterNoOpPairActionB
internal val ListBlockBinder = ArticleListItemsBinder
internal val ListBlockInflaterProvider = ParentInflaterFactory2

internal val WarningBindingInflater = ArticleWarningBinder
internal typealias WarningTypeCheck = IsWarningBlock
internal val WarningItemsSame = ArticleContentAdapterItemsAreEqualA
internal val WarningContentsSame = ArticleContentAdapterItemsAreEqualB
internal val WarningChangePayload = ArticleBlockPresentationAdapterNoOpPairActionB
internal val WarningBinder = WarningHandler
internal val WarningInflaterProvider = ParentInflaterFactory2

internal val EmbedBindingInflater = ArticleEmbedBinder
/**
 * Like the paragraph check, a function that evaluates to EmbedBlockCheck.
 */
internal fun EmbedTypeCheck() = EmbedBlockCheck
internal val EmbedItemsSame = ArticleContentAdapterItemsAreEqualA
internal val EmbedContentsSame = ArticleContentAdapterItemsAreEqualB
internal val EmbedChangePayload = ArticleBlockPresentationAdapterNoOpPairActionB
/**
 * Unlike the other binders, this is a typealias, so it names the EmbedBinderFactory type instead
 * of holding a value.
 */
internal typealias EmbedBinder = EmbedBinderFactory
internal val EmbedInflaterProvider = ParentInflaterFactory2

internal val DelimiterBindingInflater = ArticleDelimiterInflater
internal typealias DelimiterTypeCheck = IsDelimiterBlock
internal val DelimiterItemsSame = ArticleContentAdapterItemsAreEqualA
internal val DelimiterContentsSame = ArticleContentAdapterItemsAreEqualB
internal val DelimiterChangePayload = ArticleBlockPresentationAdapterNoOpPairActionB
internal val DelimiterBinder = NoOpBinder
internal val DelimiterInflaterProvider = ParentInflaterFactory2

/** The other articles of the category come as one list: a card with their names and "See all". */
internal val OtherArticlesBindingInflater = { inflater: LayoutInflater, parent: ViewGroup ->
    CategoryBinder()(inflater, parent) as CategoryCardBinding
}
/**
 * The other-articles row has no Binder val; its binder is OtherArticlesBinder below, which needs
 * the two click callbacks to be built. Its inflater creates a new CategoryBinder on each call and
 * casts the result to CategoryCardBinding, which throws ClassCastException on any other binding.
 */
internal typealias OtherArticlesTypeCheck = ListTypeCheck
internal val OtherArticlesItemsSame = ArticleContentAdapterItemsAreEqualA
internal val OtherArticlesContentsSame = ArticleContentAdapterItemsAreEqualB
internal val OtherArticlesChangePayload = ArticleBlockPresentationAdapterNoOpPairActionB
internal val OtherArticlesInflaterProvider = ParentInflaterFactory2

/** Lists the other articles (a tap opens one) under a title; "See all" opens their category. */
internal class OtherArticlesBinder(
    private val onArticleClick: (Int) -> Unit,
    private val onSeeAllClick: () -> Unit,
) : (ViewBindingHelper<List<ArticleEntity>, CategoryCardBinding>, List<ArticleEntity>) -> Unit {
    /**
     * The item argument is not read. The list to show arrives as articles when onBind runs, and
     * each invoke replaces any onBind set earlier on this helper.
     */
    override fun invoke(helper: ViewBindingHelper<List<ArticleEntity>, CategoryCardBinding>, item: List<ArticleEntity>) {
        // Each bind creates a new LinearLayoutManager and a new ListAdapter and submits the
        // articles to it, so rebinding a row drops the previous adapter. onArticleClick receives
        // the Int that the article delegate passes, while onSeeAllClick takes no argument.
        helper.onBind = { binding, articles ->
            binding.title.setText(R.string.other_articles)
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerView.adapter = ListAdapter(HelpCenterDelegates.articleDelegate(onArticleClick)).apply { submitList(articles) }
            binding.moreButton.setOnClickListener { onSeeAllClick() }
        }
    }
}
