package register

import com.landedor.entity.Term

class TermsSubmitter(
    private val presenter: RegisterFragment
) : (List<Term>) -> Unit {
    override fun invoke(item: List<Term>) {
        // Hands the whole term list to the adapter on each call.
        presenter.termsAdapter.setItems(item)
    }
}
