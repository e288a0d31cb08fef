/*
 * Callback that receives scanned QrLinkData; it is a plain interface, so Kotlin callers need an
 * object rather than a lambda.
 */
package app.callbacks

import com.landedor.entity.enums.QrLinkData

interface QrListener {
    fun onQrScanned(qrLinkData: QrLinkData)
}
