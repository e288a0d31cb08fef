/*
 * Declares what the SDK screens need from the repository: translations, client settings, agreement
 * text, applicant save and lookup, flow configuration and a status stream. The loading calls
 * suspend; setState, the token and the locale do not.
 */
package api

import app.identity2.Action
import app.identity2.AppConfig
import app.identity2.Agreement
import app.identity2.Applicant
import com.ixrevan.sns.core.data.model.SNSSDKState
import kotlinx.coroutines.flow.Flow

interface SdkRepository {
    suspend fun getTranslations(language: String): Map<String, Any?>
    suspend fun getClientSettings(): Map<String, Any?>?
    suspend fun getAgreementText(): Agreement?
    suspend fun setLanguage(applicantId: String, language: String)
    fun setState(state: SNSSDKState)
    suspend fun saveApplicant(applicant: Applicant, agreement: Agreement): Applicant
    /**
     * Callers that omit forceRefresh pass false.
     */
    suspend fun getApplicant(applicantId: String, forceRefresh: Boolean = false): Applicant
    suspend fun getApplicantConfig(flowName: String, refresh: Boolean): AppConfig
    suspend fun getFlowState(flowName: String?, forceRefresh: Boolean): AppConfig
    var accessToken: String?
    fun getLocale(): java.util.Locale
    /** The applicant's status as the service tells it: the current one first, then each change. */
    fun observeStatus(applicantId: String): Flow<String>
}
