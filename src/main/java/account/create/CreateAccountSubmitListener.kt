package account.create

import android.view.View

/**
 * The create button (moved out of app.click.ClickDispatcher, whose kind 8 this was).
 */
class CreateAccountSubmitListener(private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
                val createAccountFragment = target as CreateAccountFragment
                // Submitting goes through the store as an event; this listener does no validation.
                createAccountFragment.store.accept(CreateAccountFeature.Event.Submit)
    }
}
