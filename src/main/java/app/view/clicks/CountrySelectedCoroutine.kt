package app.view.clicks

import app.domain.UploadUseCase
import kotlin.coroutines.cancellation.CancellationException
import app.form2.ConsumableEvent
import images.ImageLoader.Header
import logging.Logger

class CountrySelectedCoroutine(
    private val country: Header,
    private val viewModel: SNSDocumentSelectorViewModel
) {

    suspend fun run() {
        // Exceptions other than cancellation from building params or uploading are logged and posted to errors, and
        // resultFlow keeps its previous state.
        try {
            Logger.log("onCountrySelected: ${country.value}")
            Logger.log("Documents: ${viewModel.result}")
            // Missing saved-state keys yield null for applicant or document type.
            val params = UploadUseCase.Params(
                country.key,
                viewModel.savedStateHandle["extra_applicant"],
                viewModel.savedStateHandle["extra_document_type"],
            )
            viewModel.resultFlow.value = viewModel.uploadUseCase.upload(params)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logError(e)
            viewModel.errors.value = ConsumableEvent(e)
        }

    }
}
