/*
 * Base view model that adds a LiveData of one-shot IdentityResult events to BaseStatusViewModel,
 * for fragments to observe.
 */
package app.account.base

import api.SdkRepository
import app.core.BaseStatusViewModel
import app.form2.ConsumableEvent
import androidx.lifecycle.MutableLiveData as SingleEventLiveData
import app.identity2.IdentityResult

abstract class BaseViewModel(sdkRepository: SdkRepository)
    : BaseStatusViewModel(sdkRepository) {

    val resultLiveData: SingleEventLiveData<ConsumableEvent<IdentityResult>?>
            = SingleEventLiveData()

}
