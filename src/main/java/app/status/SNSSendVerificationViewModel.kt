package app.status

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.SdkRepository
import app.applicant2.RequestCodeUseCase
import app.core.BaseStatusViewModel
import app.domain.DocumentProvider
import app.domain.DocumentResult
import app.form2.ConsumableEvent
import app.form.RequestCodeResponse
import app.identity2.AppConfig
import android.app.Activity
import app.country.ImageLoader
import app.phone.MaskedPhoneInput
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import logging.Logger as Logger2
import kotlinx.coroutines.launch
import util.either.Either

class SendVerificationViewModel(
    private val sendUseCase: RequestCodeUseCase,
    private val repo: SdkRepository,
    private val documentProvider: DocumentProvider,
) : BaseStatusViewModel(repo) {

    data class LoadedData(
        val appConfig: AppConfig,
        val countriesData: DocumentResult,
    )

    val configError = MutableLiveData<Exception>()
    val configResult = MutableLiveData<ScreenResult<LoadedData>>()

    val sendResult = MutableLiveData<ScreenResult<RequestCodeResponse>>()

    fun getConfig() {
        viewModelScope.launch {
            configResult.value = ScreenResult.Loading
            val loadResult = documentProvider.load()
            // On failure the exception is logged and delivered once through error. The flow state
            // is then never fetched.
            if (loadResult.isFailure) {
                val exception = loadResult.exceptionOrNull() as Exception
                Logger2.e(exception)
                configResult.value = ScreenResult.Error(exception)
                error.value = ConsumableEvent(exception)
                return@launch
            }
            // A success holding null ends silently, and no result is posted.
            val docConfig = loadResult.getOrNull() ?: return@launch
            // The flow state is requested only after the documents load, and both are then posted
            // together as one LoadedData.
            val applicantConfig = repo.getFlowState(null, false)

            configResult.postValue(ScreenResult.Success(LoadedData(applicantConfig, docConfig)))
        }
    }

    fun sendVerification(
        identifierType: String,
        identifier: String,
    ) {
        viewModelScope.launch {
            // Send failures are posted to configError. getConfig reports its own failures through
            // error instead.
            when (val result = sendUseCase(RequestCodeUseCase.Params(identifierType, identifier))) {
                is Either.Left -> configError.postValue(result.value)
                is Either.Right -> sendResult.postValue(ScreenResult.Success(result.value))
            }
        }
    }

    /** The config load, as the phone/e-mail screen names it. */
    fun loadConfig() = getConfig()

    /** The code request, as the phone/e-mail screen names it: to the e-mail when isEmail, else to the phone. */
    @Suppress("UNUSED_PARAMETER")
    fun requestCode(activity: Activity, identifier: String, isEmail: Boolean) = sendVerification(
        (if (isEmail) ValidationIdentifierType.EMAIL else ValidationIdentifierType.PHONE).label,
        identifier,
    )
}

/**
 * The loaded data as the phone/e-mail screen reads it (`data.init.countries`, handed to the phone
 * input): the service's countries together with the config whose masks format their numbers.
 */
val SendVerificationViewModel.LoadedData.init: SendVerificationViewModel.LoadedData get() = this

val SendVerificationViewModel.LoadedData.countries: SendVerificationViewModel.LoadedData get() = this

/**
 * Binds the phone input to the loaded countries: one flag-picker entry per country, each number
 * formatted by its country's mask from the config. No country is preselected (the data names no
 * default), so the first number typed uses the plain mask until a flag is picked.
 */
fun SNSFlaggedInputLayout.addCountries(data: SendVerificationViewModel.LoadedData) {
    val countries = data.countriesData.countries.map { (code, name) -> ImageLoader.Country(code, name) }
    MaskedPhoneInput(data.appConfig).bind(this, countries, null)
}
