// Stand-in for the identity-verification SDK's passport-chip use case (the SDK is a third-party
// verification service that no package registry serves): the steps app/applicant2's readPassport runs
// over jmrtd's PassportService (PACE with the chip's access info, the BAC check, reading one data group
// of the chip) and the service's endpoint that takes the chip's files (MRTDData). Each step is logged.
package app.applicant2

import android.util.Base64
import api.SdkRepository
import app.network.RetrofitConverter
import com.ixrevan.sns.core.data.model.remote.MRTDData
import logging.Logger
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.BACKeySpec
import org.jmrtd.PACEKeySpec
import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.PACEInfo
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import java.security.Provider
import java.security.Security

class ReadPassportUseCase(
    passportApi: RetrofitConverter,
    cryptoProvider: Provider,
    val sdkRepository: SdkRepository,
) {
    init {
        // jmrtd's PACE and secure messaging need the provider's EC and 3DES/AES ciphers.
        if (Security.getProvider(cryptoProvider.name) == null) Security.addProvider(cryptoProvider)
    }

    sealed class Result {
        object Success : Result()
        class Failure(val exception: Exception) : Result()
    }

    /**
     * BAC's access key: the first 16 bytes of the MRZ key seed (jmrtd's BAC takes the seed from getKey;
     * the MRZ fields it was computed from are not at hand, so they read empty).
     */
    class BacKey(private val seed: ByteArray) : BACKeySpec {
        override fun getAlgorithm(): String = "BAC"
        override fun getKey(): ByteArray = seed
        override fun getDocumentNumber(): String = ""
        override fun getDateOfBirth(): String = ""
        override fun getDateOfExpiry(): String = ""
    }

    class PassportDataResponse(val resultCode: Int)

    interface Api {
        @POST("resources/applicants/{applicantId}/info/idDoc/mrtd")
        suspend fun sendPassportData(@Path("applicantId") applicantId: String, @Body data: MRTDData): PassportDataResponse
    }

    class RemoteApi(private val converter: RetrofitConverter) {
        suspend fun sendPassportData(applicantId: String, imageId: String, country: String, idDocType: String, data: List<String>) =
            converter.create(Api::class.java).sendPassportData(applicantId, MRTDData(imageId, country, idDocType, data))
    }

    val remoteApi = RemoteApi(passportApi)

    val errorReporter: SdkRepository get() = sdkRepository

    /** PACE with the first PACE parameters the chip's EF.CardAccess offers; false where the chip has none or refuses. */
    fun tryPACE(applicantId: String, service: PassportService, key: PACEKeySpec): Boolean = try {
        val info = CardAccessFile(service.getInputStream(PassportService.EF_CARD_ACCESS)).securityInfos.filterIsInstance<PACEInfo>().first()
        service.doPACE(key, info.objectIdentifier, PACEInfo.toParameterSpec(info.parameterId), info.parameterId)
        reportStep(applicantId, "PACE", info.objectIdentifier, "")
        true
    } catch (e: Exception) {
        reportError(applicantId, "PACE", e)
        false
    }

    /** After BAC: the chip answers the select of EF.COM under secure messaging. */
    fun tryBAC(applicantId: String, service: PassportService): Boolean = try {
        service.getInputStream(PassportService.EF_COM)
        reportStep(applicantId, "BAC", "done", "")
        true
    } catch (e: CardServiceException) {
        reportError(applicantId, "BAC", e)
        false
    }

    /** One data group's file, Base64; null for an unknown group or one the chip does not give. */
    fun readFile(applicantId: String, service: PassportService, fid: Short): String? {
        if (fid < 0) return null
        return try {
            Base64.encodeToString(service.getInputStream(fid, PassportService.DEFAULT_MAX_BLOCKSIZE).readBytes(), Base64.NO_WRAP)
        } catch (e: CardServiceException) {
            reportError(applicantId, "DG $fid", e)
            null
        }
    }

    fun reportStep(applicantId: String, step: String, result: String, details: String) {
        Logger.debug("MRTD $applicantId $step: $result $details")
    }

    fun reportError(applicantId: String, step: String, e: Exception) {
        Logger.error(e, "MRTD $applicantId $step")
    }
}
