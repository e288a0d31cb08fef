/*
 * Pushes each watched terms list into the adapter that the presenter exposes through
 * termsAdapter.value, by calling setItems.
 */
package register

import com.landedor.entity.Stateful
import com.landedor.entity.Term

class TermsSubmitter(
    private val presenter: RegisterFragment
) : (List<Stateful<Term>>) -> Unit {
    override fun invoke(item: List<Stateful<Term>>) {
        presenter.termsAdapter.value.setItems(item)
    }
}
