/*
 * Forwards each received string to the fragment's store as Action.SendEvent.
 */
package app.referral.ui

class EventSender(private val fragment: ReferralProgramFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.store.dispatch(Action.SendEvent(p1))
    }
}
