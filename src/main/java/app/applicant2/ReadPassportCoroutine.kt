/*
 * Reads an electronic passport chip over NFC and uploads what it reads. It derives an access key
 * from the document identifier, opens a passport service on the tag and authenticates with PACE or
 * else BAC. It then reads EF.COM, EF.SOD and each data group that EF.COM lists, Base64-encodes
 * them into one list and sends them through the use case's remote API. The response code picks the
 * result. ReadPassportCoroutine wraps the call so it can run as a suspend function of a coroutine
 * scope.
 */
package app.applicant2

import android.nfc.tech.IsoDep
import android.util.Base64
import app.identity2.AuthenticationFailedException
import app.identity2.SdkException
import app.mrz.MrzKeys
import domain.ErrorHandler
import kotlinx.coroutines.delay
import logging.Logger as Logger2
import app.applicant2.ReadPassportUseCase as ReadMRTDUseCase
import kotlinx.coroutines.CoroutineScope
import net.sf.scuba.smartcards.CardService
import org.jmrtd.PACEKeySpec
import org.jmrtd.PassportService
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile

internal suspend fun ReadMRTDUseCase.readPassport(documentId: String, isoDep: IsoDep, useCase: ReadMRTDUseCase, applicantId: String, token: String, locale: String, region: String,progressCallback:(steps:Int)->Unit
                                                 ): ReadMRTDUseCase.Result {

    try {

        // The seed must be at least 16 bytes, since the BAC seed below copies its first 16 bytes;
        // a shorter one throws and ends in the catch block as a Failure.
        val accessKey = MrzKeys.getKeySeed(documentId)
        val cardService = CardService.getInstance(isoDep)

        val passportService = PassportService(cardService, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, false)
        passportService.open()

        delay(50L)
        var paceSucceeded = false


        // key reference 1: PACE key derived from the MRZ
        val paceKey = PACEKeySpec(accessKey, 1.toByte())
        // This result alone decides below whether BAC is run.
        paceSucceeded = useCase.tryPACE(applicantId, passportService, paceKey)
        delay(50L)

        val bacKeySeedLen = 16
        val bacKeySeed = ByteArray(bacKeySeedLen).apply {
            System.arraycopy(accessKey, 0, this, 0, bacKeySeedLen)
        }

        val bacKey = ReadMRTDUseCase.BacKey(bacKeySeed)
        // The select is sent after PACE and told whether PACE succeeded; BAC runs only after it,
        // and only when PACE failed.
        passportService.sendSelectApplet(paceSucceeded)
        delay(50L)
        if (!paceSucceeded) passportService.doBAC(bacKey)
        delay(50L)
        // The || short-circuits, so tryBAC is called only when PACE failed; from here the flag
        // means either method succeeded, and false ends the read with
        // AuthenticationFailedException.
        paceSucceeded = paceSucceeded || useCase.tryBAC(applicantId, passportService)

        if (!paceSucceeded) {

            return ReadMRTDUseCase.Result.Failure(AuthenticationFailedException())
        }
        val data = mutableListOf<String>()

        

        val comFile = COMFile(passportService.getInputStream(PassportService.EF_COM, PassportService.DEFAULT_MAX_BLOCKSIZE))
        Logger2.debug("COM: $comFile")

        val sodFile = SODFile(passportService.getInputStream(PassportService.EF_SOD, PassportService.DEFAULT_MAX_BLOCKSIZE))
        Logger2.debug("SOD: $sodFile")

        val result = "$comFile; $sodFile"
        useCase.reportStep(applicantId, "COM and SOD", result, "")
        // COM and SOD are always the first two entries of data, ahead of the data groups in EF.COM
        // order.
        data.add(Base64.encodeToString(comFile.encoded, Base64.NO_WRAP))
        data.add(Base64.encodeToString(sodFile.encoded, Base64.NO_WRAP))

        val tagList = comFile.tagList
        val tagCount = tagList.size.toFloat()

        // data group tags from EF.COM mapped to their file identifiers, -1 for unknown tags
        val dgList = tagList
            .map {
                // Example: tag 0x67 falls in the range below and maps to 0x0105 + 2 = 0x0107.
                when (it) {
                    0x61 -> 0x0101
                    0x75 -> 0x0102
                    0x63 -> 0x0103
                    0x76 -> 0x0104
                    in 0x65..0x70 -> 0x0105 + (it - 0x65)
                    else -> -1
                }.toShort()
            }

        for ((index, dg) in dgList.withIndex()) {
            Logger2.debug("Reading $dg...")
            // Progress is the share of tags already passed: with 4 tags it reports 0, 25, 50, 75
            // and never 100; an empty tag list skips the loop.
            progressCallback(((index / tagCount) * 100).toInt())
            // A null result from readFile adds nothing, so data may hold fewer group entries than
            // there are tags.
            useCase.readFile(applicantId, passportService, dg)?.run { data.add(this) }
        }

        val response = useCase.remoteApi.sendPassportData(applicantId, token, locale, region, data)
        // Only result code 1 returns Success; any other code returns Failure wrapping
        // DefaultWrappedException.
        val exception = when (response.resultCode) {
            1 -> return ReadMRTDUseCase.Result.Success
            else -> SdkException.DefaultWrappedException()
        }

        return ReadMRTDUseCase.Result.Failure(exception)

    } catch (e: Exception) {
        // Any exception, from a failed read or the upload, is logged, reported under the step name
        // "invoke", passed to the error handler and returned as Failure instead of being rethrown.
        Logger2.error(e)
        useCase.reportError(applicantId, "invoke", e)
        ErrorHandler.handleError(useCase.errorReporter, e)
        return ReadMRTDUseCase.Result.Failure(e)
    }
}

/**
 * The chip read NfcReadCallback runs on the IO dispatcher: the MRZ seed and the tag, the use case, then
 * the applicant, the document image the chip belongs to, its country and type, and the progress sink.
 */
internal class ReadPassportCoroutine(
    private val mrzSeed: String,
    private val isoDep: IsoDep,
    private val useCase: ReadMRTDUseCase,
    private val applicantId: String,
    private val imageId: String,
    private val country: String,
    private val idDocType: String,
    private val progress: (Int) -> Unit,
) : suspend (CoroutineScope) -> ReadMRTDUseCase.Result {
    /**
     * The scope argument is unused; the fields go to readPassport in constructor order and its
     * result is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): ReadMRTDUseCase.Result =
        useCase.readPassport(mrzSeed, isoDep, useCase, applicantId, imageId, country, idDocType, progress)
}
