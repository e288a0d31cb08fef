/*
 * Inflates item_article_list, whose root must be a RecyclerView, and returns a pair binding that
 * uses that single view for both slots. Any other root type makes the cast throw
 * ClassCastException.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerPairBinding
import java.util.Objects
import landedor.com.R

object ArticleListBinder : Function2<LayoutInflater, ViewGroup, RecyclerPairBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerPairBinding {
        val view = inflater.inflate(R.layout.item_article_list, parent, false)
        Objects.requireNonNull(view, "rootView")
        val recyclerView = view as RecyclerView
        return RecyclerPairBinding(
            recyclerView,
            recyclerView,
        )
    }
}
