/*
 * Drives the screen shown before capturing one side of a document. startCamera fetches the app
 * config in the view model scope and checks it, together with a step validator, to decide between
 * an Intro screen and a screen built by buildScreenState from string resources. The chosen
 * ScreenState is published through screenState. loadingLiveData is set true before the fetch and
 * false once the state is set. Subclasses extend onImageCaptured, and postResult hands a captured
 * DocumentInfo to observers as a one-shot event.
 */
package app.click

import android.content.Context
import androidx.lifecycle.MutableLiveData as j0_2
import androidx.lifecycle.viewModelScope
import api.SdkRepository
import app.camera.CameraState
import app.domain.GetConfigUseCase
import app.core.BaseStatusViewModel as BaseViewModel
import app.form2.ConsumableEvent
import app.form2.SingleEventLiveData
import app.identity2.AppConfig
import app.identity2.Applicant
import app.identity2.DocumentInfo
import app.identity2.FormUtils
import app.identity2.IdentitySide
import app.identity2.IdentityType
import logging.Logger as Logger2
import app.ui2.ResourceText
import app.usecase.execute
import step.SnsStepValidator
import com.google.gson.Gson
import com.ixrevan.sns.core.data.model.DocumentType
import kotlinx.coroutines.launch
import util.either.Either
import landedor.com.R

/**
 * Abstract, so subclasses supply capture handling. country and side may be null, and a null side
 * makes buildScreenState return Unspecified.
 */
abstract class CameraViewModel constructor(
  val config: Applicant,
  val documentType: DocumentType,
  val country: String?,
  val side: IdentitySide?,
  val apiService: GetConfigUseCase,
  val gson: Gson,
  repository: SdkRepository
) : BaseViewModel(repository) {

  val loading = j0_2<Boolean>()
  val processing = j0_2<Boolean>()

  val cameraState = j0_2<CameraState>()

  val openEvents = SingleEventLiveData<ConsumableEvent<Any>>()
  val closeEvents = SingleEventLiveData<ConsumableEvent<Any>>()
  val retakeEvents = SingleEventLiveData<ConsumableEvent<Any>>()
  val resultEvents = SingleEventLiveData<ConsumableEvent<DocumentInfo>>()

  val screenState = j0_2<ScreenState>()

  fun startCamera(context: Context) {
    Logger2.info("Camera is started. Side - $side")

    viewModelScope.launch {
      loadingLiveData.value = true

      val docType = documentType.a
      // Only Back maps to the back-side step name; Front and null both use the front-side name.
      val stepName = when (side) {
        IdentitySide.Back -> "scan_backSide"
        else -> "scan_frontSide"
      }

      val configResponse = apiService.execute(GetConfigUseCase.Params())

      // A Left result, or a Right holding null, counts as having no config and forces the
      // resource-built screen.
      val hasConfig = when {
        configResponse is Either.Right && configResponse.value != null -> {
          val config = configResponse.value as AppConfig
          FormUtils.hasConfig(config, gson, docType, side == IdentitySide.Back)
        }
        else -> false
      }

      val validator = SnsStepValidator(context, docType, stepName, country)
      // Intro is used only when the config check and the validator both pass. Because ||
      // short-circuits, validate() is never called when hasConfig is false.
      val state = if (!hasConfig || !validator.validate()) {
        buildScreenState(context)
      } else {
        ScreenState.Intro(docType, stepName, country)
      }

      // viewModelScope runs on the main dispatcher, so setting value directly is allowed here.
      screenState.value = state
      loadingLiveData.value = false
    }
  }

  /**
   * The base version uses postValue, so it can be called off the main thread; overrides decide
   * what happens to byteArray.
   */
  open fun onImageCaptured(byteArray: ByteArray) {
    loadingLiveData.postValue(true)
    processing.postValue(false)
  }

  open fun buildScreenState(context: Context): ScreenState {
    val docs = when {
      // A known country narrows the list to one IdentityType built from it; otherwise every
      // document in the set for documentType is listed.
      country != null -> listOf(IdentityType(country))
      else -> config.getDocSetDocuments(documentType)
    }

    return when (side) {
      IdentitySide.Front -> {
        // Each document's localized title is joined with the separator resource, so two documents
        // give "A<sep>B". That text fills the brief's format placeholder, while the details text
        // is joined with its own separator.
        val docsTitle = docs.joinToString(ResourceText.getString(
          context,
          R.string.sns_iddoc_listing_join,
          ""
        )) { IdentityType.localizedTitle(it.value, context) }

        val docsDetails = docs.joinToString(ResourceText.getString(
          context,
          R.string.sns_iddoc_listing_join_details,
          ""
        )) { IdentityType.localizedTitle(it.value, context) }

        // findString tries keys from most to least specific: country-suffixed, then document-type,
        // then defaults. When country is null, the first key ends in "::null".
        ScreenState.BriefDetails(
          title = ResourceText.findString(
            context,
            "sns_step_${documentType.a}_scan_frontSide_title::$country",
            "sns_step_${documentType.a}_scan_frontSide_title",
            "sns_step_defaults_scan_frontSide_title"
          ),
          brief = String.format(
            ResourceText.findString(
              context,
              "sns_step_${documentType.a}_scan_frontSide_brief::$country",
              "sns_step_${documentType.a}_scan_frontSide_brief",
              "sns_step_defaults_scan_frontSide_brief"
            ),
            docsTitle
          ),
          details = String.format(
            ResourceText.findString(
              context,
              "sns_step_${documentType.a}_scan_frontSide_details::$country",
              "sns_step_${documentType.a}_scan_frontSide_details",
              "sns_step_defaults_scan_frontSide_details"
            ),
            docsDetails
          )
        )
      }

      // Back-side texts are used as found, with no String.format and no document list.
      IdentitySide.Back -> {
        ScreenState.BriefDetails(
          title = ResourceText.findString(
            context,
            "sns_step_${documentType.a}_scan_backSide_title::$country",
            "sns_step_${documentType.a}_scan_backSide_title",
            "sns_step_defaults_scan_backSide_title"
          ),
          brief = ResourceText.findString(
            context,
            "sns_step_${documentType.a}_scan_backSide_brief::$country",
            "sns_step_${documentType.a}_scan_backSide_brief",
            "sns_step_defaults_scan_backSide_brief"
          ),
          details = ResourceText.findString(
            context,
            "sns_step_${documentType.a}_scan_backSide_details::$country",
            "sns_step_${documentType.a}_scan_backSide_details",
            "sns_step_defaults_scan_backSide_details"
          )
        )
      }

      else -> ScreenState.Unspecified
    }
  }

  /**
   * Setting value requires the main thread. Wrapping the result in ConsumableEvent lets observers
   * handle it only once.
   */
  fun postResult(result: DocumentInfo) {
    resultEvents.value = ConsumableEvent(result)
  }

  sealed class ScreenState {
    object Unspecified : ScreenState()

    data class BriefDetails(
      val title: CharSequence,
      val brief: CharSequence,
      val details: CharSequence
    ) : ScreenState()

    /**
     * startCamera builds this positionally as Intro(docType, stepName, country).
     */
    data class Intro(
      val step: String,
      val scene: String,
      val idDocType: String?
    ) : ScreenState()
  }
}
