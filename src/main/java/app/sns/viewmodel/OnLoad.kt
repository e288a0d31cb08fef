/*
 * Prepares the SDK on load by running four use cases in a fixed order inside the view model's
 * scope: applicant info, string resources, agreement, then config. The first Left result goes to
 * handleError and ends the run, so later use cases are not called and nothing is published. Only
 * when all four succeed are strings, SDK dictionary and agreement pushed to LiveData, the prepared
 * flag stored, a Prepared event dispatched and the flow started by flow type.
 */
package app.sns.viewmodel

import app.domain.GetAgreementUseCase
import app.domain.GetConfigUseCase
import app.domain.GetStringResourcesUseCase
import app.identity2.FlowType
import app.usecase.execute
import events.SdkEvent
import logging.Logger
import ui.EventDispatcher
import ui.ImageAssets
import util.either.Either

internal class OnLoad(private val viewModel: SNSAppViewModel) {

    suspend fun run() {
        with(viewModel) {
            val applicantInfoResult = getApplicantInfoUseCase.run()
            if (applicantInfoResult is Either.Left) {
                handleError(applicantInfoResult.error)
                return
            }
            val stringsResult = getStringResourcesUseCase.run(GetStringResourcesUseCase.Params())
            if (stringsResult is Either.Left) {
                handleError(stringsResult.error)
                return
            }
            // Reaching this line means the result was not Left, so it is taken as Right, and
            // toMutableMap copies the resources into a new mutable map.
            val strings = (stringsResult as Either.Right).value.toMutableMap()

            val agreementResult = getAgreementUseCase.run(GetAgreementUseCase.Params())
            if (agreementResult is Either.Left) {
                handleError(agreementResult.error)
                return
            }
            // Unlike the three calls above, config goes through the execute extension rather than
            // run.
            val configResult = getConfigUseCase.execute(GetConfigUseCase.Params())

            when (configResult) {
                is Either.Left -> {
                    handleError(configResult.error)
                    return
                }

                is Either.Right -> {
                    val applicantId = (applicantInfoResult as Either.Right).value

                    val sdkDict = configResult.value.sdkDict
                    val agreement = (agreementResult as Either.Right).value

                    Logger.log("SDK is prepared. Applicant - ${applicantId.applicantId}")

                    stringsLiveData.value = strings
                    // The dictionary and agreement may be null, and their LiveData is set only
                    // when a value is present, leaving earlier values in place otherwise.
                    sdkDict?.let { sdkDictLiveData.value = it }
                    agreement?.let { agreementLiveData.value = it }

                    storage["KEY_SDK_PREPARED"] = true

                    // The Prepared event is sent only if a listener is registered, and that
                    // listener is cast to EventDispatcher before dispatch.
                    ImageAssets.getListener()?.let { listener ->
                        val event = SdkEvent.Prepared(applicantId.applicantId)
                        (listener as EventDispatcher).dispatch(event)
                    }

                    // Other flow types need no further action
                    when (applicantId.flowType) {
                        FlowType.Actions -> {
                            startFlow(applicantId)
                        }

                        FlowType.Module -> {
                            // Module flow only clears the loading state and starts nothing.
                            setLoading(false)
                        }

                        FlowType.Standalone -> {
                            // Standalone goes straight to the next document, with inProgress set
                            // to true.
                            moveToNextDocument(true)
                        }
                    }
                }
            }
        }
    }
}
