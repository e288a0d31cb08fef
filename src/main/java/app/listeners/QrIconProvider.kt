/*
 * Loads the QR code drawable from the held context each time it is invoked, and the result may be
 * null.
 */
package app.listeners

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import landedor.com.R

internal class QrIconProvider(val context: Context) : () -> Drawable? {


    override fun invoke() =
        ContextCompat.getDrawable(context, R.drawable.ic_qr_code)
}
