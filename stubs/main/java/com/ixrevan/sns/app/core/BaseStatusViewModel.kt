// Stand-in for the identity-verification SDK's base screen model (the SDK is a third-party
// verification service that no package registry serves): the screen's result (initialState until
// the screen sets another), links the user opens, and actions run with the loading flag on, their
// failures going through the SDK's error handling.
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.SdkRepository
import app.form2.ConsumableEvent
import app.identity2.IdentityResult
import android.os.Looper
import com.ixrevan.sns.core.data.model.Document
import domain.handleError
import kotlinx.coroutines.launch

abstract class BaseStatusViewModel(val sdkRepository: SdkRepository) : ViewModel() {

    open fun initialState(): IdentityResult = IdentityResult.Success(null, null)

    val loadingLiveData = MutableLiveData(false)

    val linkLiveData = MutableLiveData<String?>()

    /** A LiveData that takes values from any thread. */
    class Events<T> : MutableLiveData<T>() {
        fun post(value: T) = if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /** Pages the screen hands to the SDK host to open (the status screen's host opens them). */
    val hostEvents = Events<String>()

    /** A document the user picked on the screen (the document steps hand it to the host). */
    val documentEvent = Events<ConsumableEvent<Document>>()

    /** An action is running (the questionnaire's submit). */
    val _isBusy = MutableLiveData(false)

    /** The same flag, as the questionnaire's file deletion names it. */
    val busy get() = _isBusy

    /** A failure to show once. */
    val _errorEvents = MutableLiveData<ConsumableEvent<Exception>>()

    /** The same events, as the chip-read screen names them. */
    val errorEvents get() = _errorEvents

    /** The same, as the phone/e-mail screen's model names it. */
    val error: MutableLiveData<ConsumableEvent<Exception>> get() = _errorEvents

    /** Sets the screen's first state (the chip read's). */
    open fun prepare() {}

    fun onLinkClicked(link: String) {
        linkLiveData.value = link
    }

    fun onActionWithLoader(action: suspend () -> Unit) {
        viewModelScope.launch {
            loadingLiveData.value = true
            try {
                action()
            } catch (e: Exception) {
                handleError(sdkRepository, e)
            } finally {
                loadingLiveData.value = false
            }
        }
    }
}
