// Stand-in for the identity-verification SDK's remote data source (the SDK is a third-party
// verification service that no package registry serves): the applicant's data calls over the SDK's
// SnsApi. The applicant's info (names, birth, nationality, country, addresses) and its own fields
// (email, phone, metadata) are each patched on the service; the fields named as unset are removed.
package api

import app.identity2.Applicant
import app.identity2.ApplicantNotFoundException
import com.ixrevan.sns.core.data.model.remote.Metavalue

class RemoteDataSource(private val api: SnsApi) {

    suspend fun updateApplicantFields(applicantId: String, fields: Map<String?, Any?>, unsetFields: List<String?>?) {
        api.patchApplicantInfo(applicantId, fields.filterKeys { it != null } + ("unsetFields" to unsetFields))
    }

    suspend fun updateApplicantInfo(
        applicantId: String,
        email: String?,
        phone: String?,
        metadata: List<Metavalue>,
        unsetCoreFields: List<String?>?,
    ): Applicant = api.patchApplicant(
        mapOf("id" to applicantId, "email" to email, "phone" to phone, "metadata" to metadata, "deleted" to unsetCoreFields)
    )?.list?.items?.firstOrNull()?.toApplicant() ?: throw ApplicantNotFoundException(applicantId)
}
