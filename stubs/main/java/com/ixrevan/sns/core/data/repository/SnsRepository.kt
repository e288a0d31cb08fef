// Stand-in for the identity-verification SDK's data layer (the SDK is a third-party verification
// service that no package registry serves): SdkRepository (and the documents' RemoteDataSource) over the SDK's SnsApi, built on the app's
// HTTP client (OkHttp, Retrofit, Gson). The service's base URL is a setting (preferences "sns_sdk",
// key "sns_api_url"; tests point it at the backend stand-in); every request carries the session's
// access token. The applicant, its configuration and its action are cached per session; a
// refresh asks the service again. A refused call becomes SdkException.ApiException with the
// service's error, a failed connection SdkException.WrappedException. The applicant's status flow
// (the service's push channel) asks the service again every 10 s while it is collected.
package com.ixrevan.sns.core.data.repository

import android.content.Context
import api.DocumentsApi
import api.RemoteDataSource
import api.SdkRepository
import api.SnsApi
import app.form.RequestCode
import app.form.RequestCodeResponse
import app.form.QuestionnaireResponse
import app.form.QuestionnaireSubmitModel
import app.identity2.Action
import app.identity2.Agreement
import app.identity2.AppConfig
import app.identity2.Applicant
import app.identity2.ApplicantNotFoundException
import app.identity2.SNSInitConfig
import app.identity2.SdkException
import com.google.gson.JsonParser
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.model.remote.ApplicantLanguage
import com.ixrevan.sns.core.data.model.remote.Metavalue
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SnsRepository(
    private val api: SnsApi,
    override var accessToken: String?,
    private val locale: Locale,
    private val stateSink: (SNSSDKState) -> Unit,
    private val documentsApi: DocumentsApi,
) : SdkRepository, RemoteDataSource {

    private var applicant: Applicant? = null
    private var config: AppConfig? = null
    private var action: Action? = null

    override suspend fun getTranslations(language: String): Map<String, Any?> = call { api.getI18nMessages(language) }.orEmpty()

    override suspend fun getClientSettings(): Map<String, Any?>? = call { api.getClientSettings() }

    override suspend fun getAgreementText(): Agreement? = call { api.getAgreementText() }

    override suspend fun setLanguage(applicantId: String, language: String) {
        applicant = call { api.createApplicant(ApplicantLanguage(applicantId, language)) }?.list?.items?.firstOrNull()?.toApplicant()
    }

    override fun setState(state: SNSSDKState) = stateSink(state)

    override fun getLocale(): Locale = locale

    /** The applicant's required document sets, each with the service's result once submitted. */
    override suspend fun getDocuments(applicantId: String, refresh: Boolean): List<Document> {
        val applicant = getApplicant(applicantId, refresh)
        val results = call { documentsApi.getRequiredIdDocsStatus(applicantId) }.orEmpty()
        return applicant.requiredIdDocs.docSets.map { Document(it.idDocSetType, null, results[it.idDocSetType.value]) }
    }

    override suspend fun getReview(applicantId: String): Applicant.Review = getApplicant(applicantId, true).review

    override suspend fun saveApplicant(applicant: Applicant, agreement: Agreement): Applicant =
        (call { api.postAgreement(applicant.id, agreement) } ?: throw ApplicantNotFoundException(applicant.id)).also { this.applicant = it }

    override suspend fun getApplicant(applicantId: String, forceRefresh: Boolean): Applicant =
        applicant?.takeIf { !forceRefresh && it.id == applicantId }
            ?: (call { api.getApplicantItem(applicantId) }?.toApplicant() ?: throw ApplicantNotFoundException(applicantId)).also { applicant = it }

    /**
     * The applicant's review (status and result) as the service holds it, asked for at once and then
     * every STATUS_POLL_MILLIS while collected; told again only when it changed. An unanswered ask is skipped.
     */
    override fun observeStatus(applicantId: String): Flow<String> = flow {
        while (true) {
            runCatching { getApplicant(applicantId, true).review }.getOrNull()?.let { emit("${it.status} ${it.result}") }
            delay(STATUS_POLL_MILLIS)
        }
    }.distinctUntilChanged()

    /** The applicant's info: the fields sent, less those named as unset. */
    override suspend fun updateApplicantFields(applicantId: String, fields: Map<String?, Any?>, unsetFields: List<String?>?) =
        call { api.patchApplicantInfo(applicantId, fields.filterKeys { it != null } + ("unsetFields" to unsetFields)) }

    /** The applicant's own fields (contacts, metadata, the contacts named as deleted); the answer is the applicant now. */
    override suspend fun updateApplicantInfo(
        applicantId: String, email: String?, phone: String?, metadata: List<Metavalue>, unsetCoreFields: List<String?>?,
    ): Applicant = (call {
        api.patchApplicant(mapOf("id" to applicantId, "email" to email, "phone" to phone, "metadata" to metadata, "deleted" to unsetCoreFields))
    }?.list?.items?.firstOrNull()?.toApplicant() ?: throw ApplicantNotFoundException(applicantId)).also { applicant = it }

    override suspend fun requestCode(applicantId: String, data: RequestCode): RequestCodeResponse =
        call { documentsApi.requestCode(applicantId, data) }

    override suspend fun checkCode(id: String, code: String): RequestCodeResponse =
        call { documentsApi.checkCode(id, mapOf("code" to code)) }

    override suspend fun getQuestionnaire(questionnaireId: String): QuestionnaireResponse =
        call { documentsApi.getQuestionnaire(questionnaireId) }!!

    /** The answers of the model's applicant (its id); the applicant now has them. */
    override suspend fun submitQuestionnaire(model: QuestionnaireSubmitModel): QuestionnaireResponse =
        call { documentsApi.submitQuestionnaire(model.id!!, model) }!!.also { applicant = null }

    override suspend fun deleteImage(applicantId: String, imageId: String): String =
        call { documentsApi.deleteImage(applicantId, imageId) }["imageId"] as String

    override suspend fun getApplicantConfig(flowName: String, refresh: Boolean): AppConfig =
        initSession(flowName, refresh)

    suspend fun initSession(flowName: String?, refresh: Boolean): AppConfig =
        config?.takeIf { !refresh } ?: call {
            if (flowName == null) api.initSdk(SNSInitConfig(), locale.language) else api.initFlow(flowName, locale.language)
        }!!.toAppConfig().also { config = it }

    override suspend fun getFlowState(flowName: String?, forceRefresh: Boolean): AppConfig = initSession(flowName, forceRefresh)

    /** The action the session's configuration names, if any. */
    suspend fun getAction(flowName: String?, refresh: Boolean): Action? {
        val actionId = initSession(flowName, refresh).actionId ?: return null
        return action?.takeIf { !refresh && it.id == actionId }
            ?: call { api.getRemoteAction(actionId) }?.toAction().also { action = it }
    }

    private suspend fun <T> call(block: suspend () -> T): T = try {
        block()
    } catch (e: HttpException) {
        val error = runCatching { JsonParser.parseString(e.response()?.errorBody()?.string()).asJsonObject }.getOrNull()
        throw SdkException.ApiException(
            error?.get("description")?.asString ?: e.message(), e.code(),
            error?.get("correlationId")?.asString, error?.get("errorCode")?.asInt, error?.get("errorName")?.asString,
        )
    } catch (e: IOException) {
        throw SdkException.WrappedException(e)
    }

    companion object {

        private const val STATUS_POLL_MILLIS = 10_000L

        fun baseUrl(context: Context): String =
            context.getSharedPreferences("sns_sdk", Context.MODE_PRIVATE).getString("sns_api_url", null)
                ?: "https://127.0.0.1/"

        fun create(context: Context, accessToken: String, locale: Locale, stateSink: (SNSSDKState) -> Unit) =
            retrofit(context, accessToken).let {
                SnsRepository(it.create(SnsApi::class.java), accessToken, locale, stateSink, it.create(DocumentsApi::class.java))
            }

        /** The service's client: the SDK's base URL, every request with the session's token. */
        fun retrofit(context: Context, accessToken: String): Retrofit {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("X-Access-Token", accessToken).build())
                }
                .build()
            return Retrofit.Builder()
                .baseUrl(baseUrl(context).trimEnd('/') + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
