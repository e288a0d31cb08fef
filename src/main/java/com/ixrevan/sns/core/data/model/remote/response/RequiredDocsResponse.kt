/*
 * Response body that maps each DocumentType to its RemoteRequiredDoc, one entry per key.
 */
package com.ixrevan.sns.core.data.model.remote.response

import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.remote.RemoteRequiredDoc

data class RequiredDocsResponse(
    val data: Map<DocumentType, RemoteRequiredDoc>
)
