/*
 * Defines the selfie-with-document step as a BaseStep built from the applicant, the document type
 * and shared data sources. Its only own behaviour is producing a brief screen. createStepContent
 * logs an entry and returns BriefDetails whose title, instructions and details come from the
 * SELFIE photo string resources of the given context.
 */
package app.selfie

import android.content.Context
import api.SdkRepository
import app.click.BaseStep
import app.click.StepScreen.ScreenState
import app.click.StepScreen.ScreenState.BriefDetails
import app.domain.ApplicantDataSource
import app.domain.GetConfigUseCase
import app.domain.SendLogUseCase
import app.identity2.Applicant
import app.ui2.ResourceText
import com.google.gson.Gson
import com.ixrevan.sns.core.data.model.DocumentType
import logging.Logger2
import landedor.com.R

class SelfiePickerStep(
        applicant: Applicant,
        documentType: DocumentType,
        applicantDataSource: ApplicantDataSource,
        sendLogUseCase: SendLogUseCase,
        getConfigUseCase: GetConfigUseCase,
        gson: Gson,
        sdkRepository: SdkRepository) : BaseStep(applicant, documentType, null, null, applicantDataSource, sendLogUseCase, getConfigUseCase, gson, sdkRepository) {

    /**
     * A new BriefDetails is built and the log line written on every call; nothing is cached.
     */
    override fun createStepContent(context: Context): ScreenState {
        Logger2.e("Selfie With Document Picker")
        return BriefDetails(
                title = ResourceText.textOf(context, R.string.sns_step_SELFIE_photo_title),
                instructions = ResourceText.textOf(context, R.string.sns_step_SELFIE_photo_brief),
                details = ResourceText.textOf(context, R.string.sns_step_SELFIE_photo_details)
        )
    }
}
