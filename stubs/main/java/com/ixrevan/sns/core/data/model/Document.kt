// Stand-in for the identity-verification SDK's document (the SDK is a third-party verification
// service that no package registry serves): one document set of the applicant's steps and its
// country, when chosen.
package com.ixrevan.sns.core.data.model

data class Document(val type: DocumentType, val country: String?)
