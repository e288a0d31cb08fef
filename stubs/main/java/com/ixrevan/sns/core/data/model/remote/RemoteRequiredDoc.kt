// Stand-in for the identity-verification SDK's required-document entry (the SDK is a third-party
// verification service that no package registry serves): what RequiredDocsResponse holds for each
// document type; no file reads a member of it.
package com.ixrevan.sns.core.data.model.remote

class RemoteRequiredDoc
