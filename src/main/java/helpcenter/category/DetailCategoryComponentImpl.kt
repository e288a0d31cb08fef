package helpcenter.category

import app.category.CategoryFeature
import app.category.DetailCategoryFragment
import app.deposits.common.buildPagedList

/**
 * Injects one category's screen: its feature pages through the category's articles
 * (PaginatorInitializer); taps go to the help center's callback.
 */
class DetailCategoryComponentImpl(
    private val dependencies: DetailCategoryDependencies,
    private val categoryId: Int,
) : DetailCategoryView {

    override fun bindFilter(fragment: DetailCategoryFragment) {
        fragment.viewModel = CategoryFeature(
            dependencies.getFeatureApi(),
            buildPagedList(PaginatorInitializer(dependencies.getNetworkClient(), categoryId)),
        )
        fragment.presenter = dependencies.getPreferences()
    }
}
