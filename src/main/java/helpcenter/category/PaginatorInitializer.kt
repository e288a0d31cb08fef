/*
 * Sets up a PagedListBuilder of help-center articles so that every page is fetched from
 * HelpCenterService for one fixed category id.
 */
package helpcenter.category

import app.api.HelpCenterService
import app.deposits.common.PagedListBuilder
import com.landedor.entity.help_center.ArticleEntity as Article

class PaginatorInitializer(
    private val service: HelpCenterService,
    private val categoryId: Int,
) : Function1<PagedListBuilder<Article>, Unit> {

    override fun invoke(builder: PagedListBuilder<Article>) {
        // Pages are counted from 1: page 1 with pageSize 20 asks for offset 0, and page 3 asks for
        // offset 40.
        builder.loader = { page, pageSize ->
            val offset = page.dec() * pageSize
            service.getArticlesPage(categoryId, limit = pageSize, offset = offset)
        }
    }

}
