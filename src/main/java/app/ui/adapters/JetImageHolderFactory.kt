/*
 * Inflates the jet image layout without attaching it to the parent. The root must be a
 * ShapeableImageView, and it is wrapped in an ImagePairBinding.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import app.databinding.ImagePairBinding
import java.util.Objects
import landedor.com.R

object JetImageHolderFactory :
    Function2<LayoutInflater, ViewGroup, ImagePairBinding> {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImagePairBinding {
        val view = inflater.inflate(R.layout.item_jet_image, parent, false)
        Objects.requireNonNull(view, "rootView")
        val image = view as ShapeableImageView
        // The same image view fills both slots of the pair, so secondImage is the root view
        // itself.
        return ImagePairBinding(image, image)
    }
}
