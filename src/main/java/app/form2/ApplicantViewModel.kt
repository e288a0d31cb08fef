/*
 * Abstract base view model holding a busy flag and three event streams that screens observe.
 * trackClick logs every click but posts to supportEvents only for the exact action "support", and
 * handleError only logs unless a subclass overrides it.
 */
package app.form2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as SingleEventLiveData
import logging.Logger as Logger2
import app.identity2.IdentityResult

abstract class ApplicantViewModel : ViewModel() {
    val busy: MutableLiveData<Boolean>                                  = MutableLiveData()
    /**
     * The import alias makes these plain MutableLiveData, so once-only handling comes from
     * ConsumableEvent alone.
     */
    val navigateEvents: SingleEventLiveData<ConsumableEvent<Any>>       = SingleEventLiveData()
    val errorEvents: SingleEventLiveData<ConsumableEvent<Exception>>    = SingleEventLiveData()
    val supportEvents: SingleEventLiveData<ConsumableEvent<Any>>        = SingleEventLiveData()

    // Tracks a simple user click action. Only the "support" action posts an event.
    fun trackClick(action: String) {
        Logger2.log("An user has clicked on $action")

        if (action == "support") {
            supportEvents.value = ConsumableEvent( Any() )
        }
    }

    // Generic error handler; logs the error.
    open fun handleError(result: IdentityResult) {
        Logger2.log("Handle error: $result")
    }
}
