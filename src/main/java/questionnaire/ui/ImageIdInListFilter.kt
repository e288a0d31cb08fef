/*
 * A predicate that accepts a RemoteIdDoc whose imageId is in imageIds. A null doc never matches.
 */
package questionnaire.ui

import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc

class ImageIdInListFilter(private val imageIds: List<String>) : (RemoteIdDoc?) -> Boolean {
    override fun invoke(p1: RemoteIdDoc?): Boolean = imageIds.contains(p1?.imageId)
}
