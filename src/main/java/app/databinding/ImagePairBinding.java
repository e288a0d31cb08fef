/*
 * Holds two ShapeableImageView references. The first also serves as the root returned by getRoot,
 * while the second is reached only through its own field.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImagePairBinding implements androidx.viewbinding.ViewBinding {
    public final ShapeableImageView firstImage;
    public final ShapeableImageView secondImage;
    @Override
    public final View getRoot() {
        return this.firstImage;
    }

    public ImagePairBinding(ShapeableImageView firstImage, ShapeableImageView secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
