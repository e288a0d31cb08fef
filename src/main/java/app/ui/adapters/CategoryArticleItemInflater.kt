/*
 * Inflates the category article row, whose root is itself a TextView. It wraps that row in a
 * binding that gets the same view both as its root and as its text field.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import landedor.com.R
import java.util.Objects

object CategoryArticleItemInflater : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val root = (p1 as LayoutInflater).inflate(R.layout.item_category_article, p2 as ViewGroup, false)
        Objects.requireNonNull(root, "rootView")
        val view = root as TextView
        return app.databinding.TextPairBinding4(view, view)
    }
}
