// Stand-in for the identity-verification SDK's uploaded document (the SDK is a third-party
// verification service that no package registry serves): a file the service holds for the applicant,
// known by its image id; a chip document's MRZ text as the service read it (the chip read's seed).
package com.ixrevan.sns.core.data.model.remote

data class RemoteIdDoc(
    val idDocType: String?,
    val idDocSubType: String?,
    val country: String?,
    val fileName: String?,
    val mimeType: String?,
    val createdAt: String?,
    var imageId: String?,
    val mrtdSeed: String? = null,
)
