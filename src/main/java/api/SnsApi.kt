/*
 * Retrofit service whose suspend methods map one to one onto HTTP calls for messages, integration
 * settings, agreement text, SDK and flow initialisation, applicant actions and applicant records.
 * Path placeholders are filled from @Path arguments, and lang goes into the query string. @Body
 * objects are serialised by whatever converter the Retrofit instance was built with. All but
 * patchApplicantInfo declare a nullable result.
 */
package api

import app.identity2.Agreement
import app.identity2.Applicant
import app.identity2.SNSInitConfig as SnsInitConfig
import com.ixrevan.sns.core.data.model.remote.ApplicantLanguage
import com.ixrevan.sns.core.data.model.remote.RemoteAction
import com.ixrevan.sns.core.data.model.remote.RemoteConfig
import com.ixrevan.sns.core.data.model.remote.response.ListApplicantsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SnsApi {

    /**
     * Paths starting with / resolve from the host root of the base URL, while the others are
     * appended to the base URL's own path, so both reach the same prefix only when the base URL
     * has no path segment.
     */
    @GET("/resources/msdk/i18n")
    suspend fun getI18nMessages(@Query("lang") lang: String): Map<String, Any>?

    @GET("resources/sdkIntegrations/-/clientIntegrationSettings")
    suspend fun getClientSettings(): Map<String, Any>?

    @GET("/resources/sdkIntegrations/agreement")
    suspend fun getAgreementText(): Agreement?

    @POST("resources/sdkIntegrations/msdkInit")
    suspend fun initSdk(@Body spawnConfig: SnsInitConfig, @Query("lang") lang: String): RemoteConfig?

    @POST("resources/sdkIntegrations/flows/{flowName}/msdkInit")
    suspend fun initFlow(@Path("flowName") flowName: String, @Query("lang") lang: String): RemoteConfig?

    @GET("resources/applicantActions/{actionId}/one")
    suspend fun getRemoteAction(@Path("actionId") actionId:String): RemoteAction?

    @PATCH("resources/applicants")
    suspend fun createApplicant(@Body applicantLanguage: ApplicantLanguage): ListApplicantsResponse?

    @GET("resources/applicants/{applicantId}/one")
    suspend fun getApplicantItem(@Path("applicantId") applicantId: String): ListApplicantsResponse.Data.Item?

    @POST("resources/applicants/{applicantId}/agreement")
    suspend fun postAgreement(@Path("applicantId") applicantId: String, @Body agreement: Agreement): Applicant?

    @PATCH("resources/applicants/{applicantId}/fixedInfo")
    suspend fun patchApplicantInfo(@Path("applicantId") applicantId: String, @Body info: Map<String?, @JvmSuppressWildcards Any?>)

    @PATCH("resources/applicants")
    suspend fun patchApplicant(@Body applicant: Map<String, @JvmSuppressWildcards Any?>): ListApplicantsResponse?
}
