package help.inject

import app.api.HelpCenterService
import app.deposits.common.PagedListBuilder

class VideoPaginatorInitializer(private val repository: HelpCenterService) : (PagedListBuilder) -> Unit {

    override fun invoke(config: PagedListBuilder) {
        // Pages are 1-based: page 3 with pageSize 20 skips 40 videos and takes 20.
        config.loader = { _, page, pageSize ->
            repository.getVideos(
                skip = (page - 1) * pageSize,
                take = pageSize
            )
        }
    }
}
