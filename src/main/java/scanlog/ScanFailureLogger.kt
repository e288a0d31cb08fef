package scanlog

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** The QR scanner's failed frame (androidx.camera.core.i0_2's analysis): logged, the next frame is scanned. */
object ScanFailureLogger : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("QrScanner", "Barcode scanning failed", e)
    }
}
