/*
 * Turns a selected Term into a ChangeTermAcceptedState action and sends it to the presenter's
 * store.
 */
package register

import com.landedor.entity.Term

class TermSelectedAction(private val presenter: RegisterFragment) : (Term) -> Unit {
    override fun invoke(value: Term) {
        presenter.store.accept(RegisterFeature.Action.ChangeTermAcceptedState(value))
    }
}
