/*
 * Binds a selectable term row. The title shows the term's title and runs an ArticleClickAction on
 * tap, while the check button mirrors isSelected and hands taps to a CategoryClickListener
 * wrapping onTermClick.
 */
package app.terms.ui

import ui.binding.ViewBindingHelper
import com.landedor.entity.Stateful
import com.landedor.entity.Term
import ui.documents.ArticleClickAction
import questionnaire.ui.CategoryClickListener
import termsbinding.ItemTermBinding

class TermItemBinderFactory(val onTermClick: (Term) -> Unit) :
    Function2<ViewBindingHelper<Stateful<Term>, ItemTermBinding>, Stateful<Term>, Unit> {
    override fun invoke(holder: ViewBindingHelper<Stateful<Term>, ItemTermBinding>, stateful: Stateful<Term>) {
        // Installs onBind rather than filling views now. Each bind uses the stateful captured here
        // and ignores the lambda's second argument.
        holder.onBind = { binding, _ ->
            val item = stateful.item
            val nonNullBinding = binding as ItemTermBinding
            nonNullBinding.tvName.text = item.title
            nonNullBinding.tvName.setOnClickListener(ArticleClickAction(holder, stateful, 5))
            nonNullBinding.ibChecked.isSelected = stateful.isSelected
            nonNullBinding.ibChecked.setOnClickListener(CategoryClickListener(onTermClick, stateful, 6))
        }
    }
}
