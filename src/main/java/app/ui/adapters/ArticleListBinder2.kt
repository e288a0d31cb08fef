/*
 * Binds an article-list block. It gives the pair's RecyclerView a ListAdapter with a single
 * delegate for list items, loads the block's items into it, and passes a divider initializer tied
 * to this binding.
 */
package app.ui.adapters

import app.databinding.RecyclerPairBinding
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import recycler.RecyclerViewSetup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter

object ArticleListBinder2 :
    (RecyclerPairBinding, ArticleBlockDataPresentation.ArticleListItems) -> Unit {
    override fun invoke(
        binding: RecyclerPairBinding,
        item: ArticleBlockDataPresentation.ArticleListItems,
    ) {
        // The adapter and divider setup run again on every bind. ArticlesDividerInitializer checks
        // the existing decorations, so repeated binds do not stack dividers.
        RecyclerViewSetup.setup(
            binding.second,
            ListAdapter(
                *arrayOf(
                    BindingDelegate(
                        ArticleListItemInflater,
                        ArticleListItemTypeCheck(),
                        ValueEqualityFunction,
                        ValueEqualityPairFunctionD,
                        NoOpPairFunctionE,
                        ArticleListItemRegistrar,
                        ParentInflaterFactory2
                    )
                )
            ).apply {
                // The block's items are submitted before the adapter is handed to the
                // RecyclerView.
                submitItems(item.items)
            },
            ArticlesDividerInitializer(binding)
        )
    }
}
