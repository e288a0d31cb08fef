/*
 * Passes all arguments unchanged to BaseStep and then sets up the step for photo picking.
 */
package app.view.clicks

import api.SdkRepository
import app.click.BaseStep
import app.domain.ApplicantDataSource
import app.domain.GetConfigUseCase
import app.domain.SendLogUseCase
import app.identity2.Applicant
import app.identity2.IdentitySide
import com.google.gson.Gson
import com.ixrevan.sns.core.data.model.DocumentType
import logging.Logger

internal class PhotoDocumentPickerViewModel(
    applicant: Applicant,
    docType: DocumentType,
    onlyIdDoc: String?,
    side: IdentitySide?,
    applicantDataSource: ApplicantDataSource,
    sendLogUseCase: SendLogUseCase,
    getConfigUseCase: GetConfigUseCase,
    gson: Gson,
    sdkRepository: SdkRepository
) : BaseStep(
    applicant, docType, onlyIdDoc, side, applicantDataSource,
    sendLogUseCase, getConfigUseCase, gson, sdkRepository
) {
    init {
        Logger.info("Photo document picker is created")
        // Only the first document of the applicant's set for docType is read, and it is used only
        // in the log line. It is null when the set is empty.
        val identityType = applicant.getDocSetDocuments(docType).firstOrNull()
        // These writes run after BaseStep's own initialization, so they override whatever loading
        // and SDK values it set.
        loadingState.value = false
        sdkUsing.value = true
        Logger.log("SDK is using - $identityType")
    }
}
