/*
 * Holds a LinearLayout root, a ShapeableImageView and a TextView as public fields. The constructor
 * stores them unchecked, and getRoot returns the root as a plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * An article's image block: the image and its caption under it.
 */
public final class ArticleImageBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView image;
    public final TextView caption;

    public ArticleImageBinding(LinearLayout root, ShapeableImageView image, TextView caption) {
        this.root = root;
        this.image = image;
        this.caption = caption;
    }

    /**
     * Returns the same object as the public root field, widened to View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
