/*
 * Computes a QR code bitmap for the given address and stores it in the state. The reducer ignores
 * its first argument, and for a non-null address draws a bitmap sized by the qr_code_size
 * dimension; a null address leaves the bitmap null. NoAction is the only action declared here.
 */
package crypto.address.qr

import android.graphics.Bitmap
import app.storage.ResourceProvider
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import javax.inject.Inject
import app.ui.CommonUtils
import landedor.com.R

class CryptoAddressQrCodeFeature @Inject constructor(
    resourceProvider: ResourceProvider,
    qrAddress: String?,
) : ElmFeature<CryptoAddressQrCodeFeature.State, Nothing, CryptoAddressQrCodeFeature.NoAction, Nothing>(
    State(),
    setOf(NoAction),
    { _, state ->
        val qrCode = qrAddress?.let {
            CommonUtils.createQrBitmap(it, resourceProvider.getResources().getDimension(R.dimen.qr_code_size).toInt())
        }
        Update(state.copy(qrCodeBitmap = qrCode))
    },
    { SideEffect() }
) {

    data class State(val qrCodeBitmap: Bitmap? = null)

    object NoAction
}
