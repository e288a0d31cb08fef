/*
 * Inflates item_article_warning, whose root must be a MessageView, and returns a pair binding that
 * uses that single view for both slots. Any other root type makes the cast throw
 * ClassCastException.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MessagePairBinding
import com.landedor.global.widgets.MessageView
import java.util.Objects
import landedor.com.R

object ArticleWarningBinder : Function2<LayoutInflater, ViewGroup, MessagePairBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): MessagePairBinding {
        val view = inflater.inflate(R.layout.item_article_warning, parent, false)
        Objects.requireNonNull(view, "rootView")
        val messageView = view as MessageView
        return MessagePairBinding(
            messageView,
            messageView,
        )
    }
}
