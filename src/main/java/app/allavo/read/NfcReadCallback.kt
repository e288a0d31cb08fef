/*
 * Handles a detected chip by running the passport read and translating the outcome into screen
 * states. It needs five fragment arguments, posts an initial Reading state, and then runs the read
 * on the IO dispatcher inside the view model's scope. Progress callbacks post further Reading
 * states. When the read ends, the result becomes Complete or Error, or an `SdkException` is sent
 * to `errorEvents` instead of a state.
 */
package app.allavo.read

import android.nfc.tech.IsoDep
import androidx.lifecycle.viewModelScope
import app.applicant2.ReadPassportCoroutine
import app.applicant2.ReadPassportUseCase
import app.form2.ConsumableEvent
import app.identity2.SdkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NfcReadCallback(private val fragment: MrtdReadFragment) : (IsoDep) -> Unit {

    override fun invoke(isoDep: IsoDep) {
        // If any of the five arguments is missing, the method returns before posting anything, so
        // the screen keeps its current state.
        val applicantId = fragment.arguments?.getString("ARGS_APPLICANT") ?: return
        val secret = fragment.arguments?.getString("ARGS_MRTDSEED") ?: return
        val country = fragment.arguments?.getString("ARGS_COUNTRY") ?: return
        val idDocType = fragment.arguments?.getString("ARGS_IDDOCTYPE") ?: return
        val imageId = fragment.arguments?.getString("ARGS_IMAGE_ID") ?: return
        val viewModel = fragment.requireViewModel()
        // Progress 0 marks the start of the read before any chip data has been processed.
        viewModel.state.postValue(
            ReadState.Reading(
                title = viewModel.strings.format("sns_mrtdscan_hint_scanning"),
                hint = viewModel.strings.format("sns_mrtdscan_reader_prompt"),
                secondaryButton = viewModel.strings.format("sns_alert_action_cancel"),
                progress = 0
            )
        )

        // Launched in `viewModelScope`, so the read is cancelled when the view model is cleared,
        // not when the fragment's view goes away.
        viewModel.viewModelScope.launch {
            // The `ReadPassportCoroutine` block runs on an IO thread, and its progress lambda
            // posts Reading states whose texts are identical each time; only `progress` changes.
            val result = withContext(Dispatchers.IO, ReadPassportCoroutine(
                secret,
                isoDep,
                viewModel.repository,
                applicantId,
                imageId,
                country,
                idDocType,
                { progress ->
                    viewModel.state.postValue(
                        ReadState.Reading(
                            title = viewModel.strings.format("sns_mrtdscan_hint_scanning"),
                            hint = viewModel.strings.format("sns_mrtdscan_reader_prompt"),
                            secondaryButton = viewModel.strings.format("sns_alert_action_cancel"),
                            progress = progress
                        )
                    )
                },
            ))
            // Success is matched by equality, while Failure is matched by type so that its
            // exception can be read.
            val finalState = if (result == ReadPassportUseCase.Result.Success) {
                ReadState.Complete(
                    message = viewModel.strings.format("sns_general_dataSubmited"),
                )
            } else if (result is ReadPassportUseCase.Result.Failure) {
                // An `SdkException` is wrapped in a `ConsumableEvent` and yields no state; any
                // other exception becomes an Error offering retry and skip.
                when (val throwable = result.exception) {
                    is SdkException -> {
                        viewModel.errorEvents.postValue(ConsumableEvent(throwable))
                        null
                    }

                    else -> ReadState.Error(
                        message = viewModel.strings.format("sns_mrtdscan_reader_error"),
                        primaryButton = viewModel.strings.format("sns_mrtdscan_action_retry"),
                        secondaryButton = viewModel.strings.format("sns_mrtdscan_action_skip"),
                    )
                }
            } else null
            // A null result from either branch leaves the last Reading state on screen.
            if (finalState != null) {
                viewModel.state.postValue(finalState)
            }
        }
    }
}
