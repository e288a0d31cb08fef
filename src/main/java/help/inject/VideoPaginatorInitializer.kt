/*
 * Points a video paged list's loader at HelpCenterService; pages count from 1, so page 3 with
 * pageSize 20 requests offset 40, limit 20.
 */
package help.inject

import app.api.HelpCenterService
import app.deposits.common.PagedListBuilder
import com.landedor.entity.help_center.VideoEntity

class VideoPaginatorInitializer(private val repository: HelpCenterService) : (PagedListBuilder<VideoEntity>) -> Unit {

    override fun invoke(config: PagedListBuilder<VideoEntity>) {
        config.loader = { page, pageSize ->
            repository.getVideos(
                offset = (page - 1) * pageSize,
                limit = pageSize
            )
        }
    }
}
