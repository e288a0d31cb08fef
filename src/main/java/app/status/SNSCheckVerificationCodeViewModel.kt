/*
 * Holds the response the code screen works on and runs two use cases in viewModelScope, one to
 * check a code and one to send a new one. Each call unpacks the returned Either: Left is posted to
 * the matching error LiveData and Right to the result LiveData. postValue delivers on the main
 * thread, and the last value stays held for observers that attach later.
 */
package app.status

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.SdkRepository
import app.applicant2.RequestCodeUseCase
import app.applicant2.StatusHandler
import app.core.BaseStatusViewModel
import app.form.RequestCodeResponse
import kotlinx.coroutines.launch
import util.either.Either

class CheckVerificationCodeViewModel(
    repo: SdkRepository,
    val checkCodeUseCase: StatusHandler,
    val sendCodeUseCase: RequestCodeUseCase,
) : BaseStatusViewModel(repo) {

    /**
     * Reading this before the fragment's onCreate sets it throws UninitializedPostAccessException.
     */
    lateinit var response: RequestCodeResponse

    val checkCodeError = MutableLiveData<Exception>()
    val checkCodeResult = MutableLiveData<RequestCodeResponse>()

    val sendCodeError = MutableLiveData<Exception>()
    val sendCodeResult = MutableLiveData<RequestCodeResponse>()

    /**
     * Each call starts a new coroutine that is cancelled when the view model is cleared; repeated
     * calls are not merged, so each one posts its own outcome.
     */
    fun checkCode(id: String, code: String) {
        viewModelScope.launch {
            when (val result = checkCodeUseCase(StatusHandler.Params(id, code))) {
                is Either.Left -> checkCodeError.postValue(result.value)
                is Either.Right -> checkCodeResult.postValue(result.value)
            }
        }
    }

    fun sendVerification(
        identifierType: String,
        identifier: String,
    ) {
        // Same pattern as checkCode; the fragment restarts its countdown on each Right.
        viewModelScope.launch {
            when (val result = sendCodeUseCase(RequestCodeUseCase.Params(identifierType, identifier))) {
                is Either.Left -> sendCodeError.postValue(result.value)
                is Either.Right -> sendCodeResult.postValue(result.value)
            }
        }
    }
}
