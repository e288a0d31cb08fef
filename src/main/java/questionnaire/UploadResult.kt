/*
 * Pairs an item id with the remote documents returned for it.
 */
package questionnaire

import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc

internal data class UploadResult(val itemId: String, val docs: List<RemoteIdDoc>)
