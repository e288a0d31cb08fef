package app.ui2

import android.nfc.tech.IsoDep
import app.identity2.IdentityResult
import app.identity2.MrtdDocument
import app.identity2.TerminationResult
import com.ixrevan.sns.core.data.model.Document

public interface NfcVerificationController {

    fun setIsoDepCallback(callback: (IsoDep) -> Unit)

    fun setEnabled(enabled: Boolean)

    fun setVisible(visible: Boolean)

    fun setState(state: MrtdDocument)

    fun setDocument(document: Document)

    fun setResult(result: TerminationResult)

    fun cancel()

    fun reset()

    fun retry()

    /** The chip was read: the flow goes on to its next step. */
    fun proceed()

    /**
     * mrtdSeed may be null and allowRetry defaults to false, so callers must give only the
     * identifiers and onComplete.
     */
    fun startVerification(applicantId: String, country: String, mrtdSeed: String?, allowRetry: Boolean = false, onComplete: () -> Unit)

    fun startNfc()

    /** Opens a page the screen hands on (the status screen's links). */
    fun openWebPage(url: String)

    fun setListener(listener: IdentityResult)
}
