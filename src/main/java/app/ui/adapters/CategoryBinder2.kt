/*
 * Binds a help-center category card: sets its title and fills its nested list with the category's
 * articles through a ListAdapter that has a single delegate. It also shows a "more" button once
 * the article count reaches a configured limit. Article clicks reach onItemClick through
 * SmallArticleBindAction, and the more button reaches onMoreClick.
 */
package app.ui.adapters

import app.databinding.CategoryCardBinding
import app.databinding.TextPairBinding4
import com.landedor.entity.help_center.CategoryEntity
import recycler.RecyclerViewSetup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import ui.binding.ViewBindingHelper
import questionnaire.ui.CategoryClickListener
import landedor.com.R

class CategoryBinder2(val onItemClick: (Int) -> Unit, val holder: ViewBindingHelper<CategoryEntity, CategoryCardBinding>, val onMoreClick: (Int) -> Unit) :
    (CategoryCardBinding, CategoryEntity) -> Unit {
    override fun invoke(categoryCardBinding: CategoryCardBinding, categoryEntity: CategoryEntity) {
        categoryCardBinding.title.setText(categoryEntity.name)

        val recyclerView = categoryCardBinding.recyclerView
        // The single article delegate sits in an array so it can be spread into ListAdapter's
        // vararg constructor. requireNoNulls turns that array into a non-null array and throws if
        // a slot is still null.
        val bindingDelegateArr = arrayOfNulls<BindingDelegate<*, *>>(1)

        val onItemClick = onItemClick
        val articleItemInflater = CategoryArticleItemInflater
        bindingDelegateArr[0] = BindingDelegate<Any, TextPairBinding4>(
            { inflater, parent -> articleItemInflater(inflater, parent) as TextPairBinding4 },
            SmallArticleFilter(),
            PairForwarderE,
            PairForwarderE,
            NoOpPairFunction2,
            { helper, _ -> helper.onBind = SmallArticleBindAction(onItemClick) },
            LayoutInflaterFromParentB
        )
        val listAdapter = ListAdapter(*bindingDelegateArr.requireNoNulls())
        // The nested adapter is rebuilt and refilled on every bind, so a recycled card never shows
        // the articles of an earlier category.
        listAdapter.setItems(categoryEntity.articles)
        RecyclerViewSetup.setup(recyclerView, listAdapter, CategoryArticleClickHandler(holder))
        // The "more" button appears only once the category holds at least the configured maximum of articles.
        val z = categoryEntity.articles.size >= categoryCardBinding.root.getResources().getInteger(R.integer.help_center_category_max_size)
        val materialButton = categoryCardBinding.moreButton
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button takes no space. For example,
        // with a limit of 3, two articles hide the button and three show it.
        materialButton.visibility = if (z) 0 else 8
        if (z) {
            // The listener is attached only when the button is shown.
            materialButton.setOnClickListener(CategoryClickListener(onMoreClick, categoryEntity, 4))
        }
    }
}
