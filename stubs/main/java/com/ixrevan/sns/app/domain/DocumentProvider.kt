// Stand-in for the identity-verification SDK's documents source (the SDK is a third-party
// verification service that no package registry serves): the countries the session's flow knows, and
// the applicant's questionnaire document that uploaded files go to.
package app.domain

import android.content.SharedPreferences
import api.RemoteDataSource
import api.SdkRepository
import app.identity2.DocumentInfo

class DocumentProvider(
    private val sdkRepository: SdkRepository,
    private val documentRepository: RemoteDataSource,
    private val settings: SharedPreferences,
) {

    suspend fun provide(): Result<DocumentResult> = runCatching {
        val config = sdkRepository.getFlowState(null, false)
        DocumentResult(config.applicantId, config.sdkDict?.get("countries").orEmpty())
    }

    /** The same, as the phone/e-mail screen's model calls it. */
    suspend fun load(): Result<DocumentResult> = provide()

    suspend fun provideDocument(): Result<DocumentInfo> = runCatching {
        val config = sdkRepository.getFlowState(null, false)
        val document = documentRepository.getDocuments(config.applicantId, false).first { it.type.value == "QUESTIONNAIRE" }
        DocumentInfo(label = document.type.value, type = document.type.value)
    }
}
