/*
 * Click listener that always passes the holder's secondImage view to the callback, whichever view
 * was actually clicked.
 */
package app.ui.adapters

import android.view.View
import android.widget.ImageView
import app.databinding.ImagePairBinding

internal class ImageClickListener(
    private val onImageClick: (ImageView) -> Unit,
    private val holder: ImagePairBinding
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        onImageClick(holder.secondImage)
    }
}
