/*
 * Builds the instruction step for one document side: it fetches the config, derives instruction
 * content from it with the view model's locale, and publishes the result on stepDataLiveData. A
 * Left config result ends the run silently, and a null configuration also publishes nothing.
 */
package app.sns.viewmodel

import app.domain.GetConfigUseCase
import app.identity2.FormUtils
import app.usecase.execute
import screen.AppState
import util.either.Either

internal class ResolveInstructions(private val viewModel: SNSAppViewModel,
    private val applicantId: String,
    private val docType: String,
    private val country: String,
    private val isBackSide: Boolean) {

    suspend fun run(){
        when (val configResult = viewModel.getConfigUseCase.execute(GetConfigUseCase.Params())) {
            is Either.Left -> {
                return
            }

            is Either.Right -> {
                val configuration = configResult.value

                // The back-side flag for instructions comes from isBackSide or docType being "scan_backSide".
                // isBackSide also goes into the step data.
                configuration?.let { config ->
                    val content = FormUtils.getInstructions(
                        config,
                        viewModel.locale,
                        applicantId,
                        isBackSide || docType == "scan_backSide"
                    )

                    // With docType "scan_backSide" and isBackSide false, the instructions are the
                    // back-side ones while the step still records false.
                    val stepData = AppState.Step.SnsStepData(
                        content,
                        applicantId,
                        docType,
                        country,
                        isBackSide
                    )

                    viewModel.stepDataLiveData.value = stepData
                }
            }
        }
    }
}
