/*
 * Saves applicant profile edits with two remote calls in sequence. The first sends the non-contact
 * fields, with the new address merged ahead of the existing ones, plus the fields to unset. The
 * second sends email, phone and the merged metadata. The Applicant returned by the second call is
 * the result, and any exception becomes Either.Left.
 */
package app.applicant2

import app.identity.IdentityStore
import app.identity.getApplicantId
import app.identity2.Applicant
import app.identity2.ContactChannels
import com.ixrevan.sns.core.data.model.remote.Metavalue
import api.RemoteDataSource
import domain.UseCase
import ui.ErrorRepository
import util.either.Either

class UploadApplicantDataUseCase(
    errorRepository: ErrorRepository,
) : UseCase<Applicant, UploadApplicantDataUseCase.Params>(
    errorRepository.sdkRepository()
) {

    val sessionStore: IdentityStore = errorRepository.identityStore()
    val questionnaireApi: RemoteDataSource = errorRepository.remoteDataSource()

    override suspend fun run(params: Params): Either<Exception, Applicant> {
        return try {
            val applicantId = sessionStore.getApplicantId()
            // The stored applicant supplies the existing addresses and metadata that are merged
            // below.
            val applicant = stateSink.getApplicant(applicantId, false)

            // Contact fields are sent with the applicant info below
            val mutableFields = mutableMapOf<String?, Any?>()
            params.fields.forEach lit@ { key, value ->
                if (ContactChannels.isContactType(key)) {
                    // Skips only this entry, like continue; the forEach itself keeps running.
                    return@lit
                }
                mutableFields[key] = value
            }

            // The submitted address goes ahead of the applicant's existing ones
            (mutableFields["addresses"] as? List<*>)?.let { it.firstOrNull() as Map<*, *>? }?.let { newAddress ->
                mutableFields["addresses"] = mutableListOf<Any?>().apply {
                    // Only the first submitted address is kept. For example, submitted [A, B] with
                    // existing [C, null] gives [A, C].
                    add(newAddress)
                    applicant.info?.addresses?.let { addresses ->
                        addAll(addresses.filterNotNull())
                    }
                }
            }

            // If this call throws, updateApplicantInfo is never reached, so nothing from the
            // second step is saved.
            questionnaireApi.updateApplicantFields(
                applicantId,
                mutableFields,
                params.unsetFields,
            )

            val metaValueMap = mutableMapOf<String, String?>()
            // Existing metadata is copied first so that custom fields can override it by key.
            applicant.metadata?.map { item -> item.key to item.value }?.toMap(metaValueMap)

            // Same keys are overwritten and new keys are added, so existing {k1:a} plus custom
            // k1:b and k2:c gives {k1:b, k2:c}.
            params.customFields.forEach { metaValue ->
                metaValueMap[metaValue.key] = metaValue.value
            }

            // Email and phone come from the unfiltered fields. A non-String value fails the cast
            // and returns Either.Left, even though the first update has already been sent.
            val applicantEmailPhone = questionnaireApi.updateApplicantInfo(
                applicantId,
                params.fields["email"] as String?,
                params.fields["phone"] as String?,
                metaValueMap.map { entry -> Metavalue(entry.key, entry.value) }.toList(),
                params.unsetCoreFields,
            )

            Either.Right(applicantEmailPhone)
        } catch (exception: Exception) {
            Either.Left(exception)
        }
    }

    /**
     * fields may mix contact and ordinary keys, since run splits them across the two calls.
     */
    data class Params(
        val fields: Map<String, Any?>,
        val unsetFields: List<String?>?,
        val customFields: List<Metavalue>,
        val unsetCoreFields: List<String?>?,
    )
}
