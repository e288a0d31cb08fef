// Stand-in for the identity-verification SDK's liveness client (the SDK is a third-party
// verification service that no package registry serves): sends the selfie that the face check
// took, as a JPEG image, to the service as the applicant's document of the step's document set.
package app.liveness.data

import android.content.SharedPreferences
import android.util.Base64
import app.network.RetrofitConverter
import com.google.gson.Gson
import com.ixrevan.sns.core.common.SNSSession
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class ProfileLoader(
    private val converter: RetrofitConverter,
    private val idDocSetType: String,
    private val session: SNSSession,
    private val gson: Gson,
    private val settings: SharedPreferences,
) {

    interface Api {
        @POST("resources/applicants/{applicantId}/info/idDoc")
        suspend fun upload(@Path("applicantId") applicantId: String, @Body document: Map<String, String>): Map<String, Any?>
    }

    /** Uploads the image; the service's answer (the set, the type and the image's id). */
    suspend fun upload(applicantId: String, jpeg: ByteArray): Map<String, Any?> =
        converter.create(Api::class.java).upload(
            applicantId,
            mapOf("idDocSetType" to idDocSetType, "idDocType" to idDocSetType, "content" to Base64.encodeToString(jpeg, Base64.NO_WRAP)),
        )
}
