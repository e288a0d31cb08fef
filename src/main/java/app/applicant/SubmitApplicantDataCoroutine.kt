/*
 * Validates a sequence of form field and value pairs, then turns them into one upload request for
 * the applicant. FieldType entries become core fields, an optional addresses entry, and lists of
 * values to unset; FieldKind entries become custom metavalues. The flow first checks every field,
 * then loads the current applicant, then uploads. It reports progress only through the view
 * model's loading, submitted, errors, errorEvent and successEvent holders.
 */
package app.applicant

import android.util.Patterns
import app.applicant2.UploadApplicantDataUseCase
import app.domain.GetApplicantUseCase
import app.form2.ConsumableEvent
import app.identity2.FormField
import app.identity2.ToggleKey
import com.ixrevan.sns.core.data.model.remote.Metavalue
import events.Event
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import ui.ImageAssets
import util.either.Either
import landedor.com.R

/**
 * Every path that ends sets loading back to false and submitted to true, so observers can tell a
 * finished attempt from one in progress.
 */
internal suspend fun CoroutineScope.submitApplicantData(
    viewModel: ApplicantDataViewModel,
    applicantData: Sequence<ApplicantDataViewModel.ApplicantData>
) {
    viewModel.loading.value = true
    viewModel.submitted.value = false

    val defaultErrorMessageRes = R.string.sns_data_error_fieldIsRequired
    val customErrorMessageRes = R.string.sns_data_error_fieldIsMalformed

    // A parsed date is only accepted when it lies in the past
    fun isDateValid(value: String): Boolean {
        return try {
            val date = DateFormat.getDateInstance().parse(value)
            date == null || date < Calendar.getInstance().time
        } catch (exception: Exception) {
            false
        }
    }

    // All fields are checked before anything returns, so the user sees every invalid field at once
    // rather than only the first.
    val errors = applicantData
        .mapNotNull { (field, value) ->
            val error: Int? = when (field) {
                is FormField.FieldType -> when {
                    field.isRequired && value.isEmpty() -> defaultErrorMessageRes
                    // A required phone field fails whenever dontShowAgain is exactly false, even
                    // when it has a value; a null flag does not trigger this branch.
                    field.isRequired && field.toggleKey == ToggleKey.phone && viewModel.dontShowAgain == false -> defaultErrorMessageRes
                    // Date and email format checks only apply to non-empty values, so an empty
                    // optional field passes.
                    field.toggleKey == ToggleKey.dob && value.isNotEmpty() && !isDateValid(value) -> customErrorMessageRes
                    field.toggleKey == ToggleKey.email && value.isNotEmpty() &&
                            !Patterns.EMAIL_ADDRESS.matcher(value).matches() -> customErrorMessageRes
                    field.toggleKey == ToggleKey.phone && value.isNotEmpty() &&
                            viewModel.dontShowAgain == false -> customErrorMessageRes
                    else -> null
                }
                is FormField.FieldKind -> when {
                    // FieldKind entries use isBlank, so whitespace-only input counts as missing
                    // here, unlike the isEmpty check for FieldType.
                    field.isRequired && value.isBlank() -> defaultErrorMessageRes
                    else -> null
                }
            }
            error?.let { ApplicantDataViewModel.ApplicantDataError(field, it) }
        }
        .toList()

    if (errors.isNotEmpty()) {
        viewModel.errors.value = errors
        viewModel.loading.value = false
        viewModel.submitted.value = true
        return
    }

    // FieldKind is the only other branch handled above, so the cast to FieldKind when building
    // meta relies on this split.
    val (fields, metas) = applicantData.partition { (field, _) -> field is FormField.FieldType }

    val fieldsMap: MutableMap<String, Any> = fields.asSequence()
        .filter { (_, value) -> value.isNotEmpty() }
        .map { (field, value) ->
            (field as FormField.FieldType).run { toggleKey.key to (if (toggleKey == ToggleKey.dob) {
                // Validation already parsed dob with the same default-locale format, so this parse
                // should succeed. It re-renders the date in viewModel.dateFormat; a null result is
                // stored as an empty string.
                DateFormat.getDateInstance().parse(value)?.let { viewModel.dateFormat.format(it) }
            } else value) }
        }
        .associate { it.first to (it.second ?: "") }
        .toMutableMap()

    // Holds only persistable fields, with their raw values and no dob reformatting; it becomes the
    // single address entry.
    val internalMap = fields.asSequence()
        .filter { (_, value) -> value.isNotEmpty() }
        .filter { (field, _) -> (field as FormField.FieldType).isPersistable }
        .map { (field, value) -> (field as FormField.FieldType).run { toggleKey.key to value } }
        .associate { it }
        .toMutableMap()

    // The fetched applicant is stored before the reset and delete lists below, which compare the
    // form against viewModel.applicant.
    when (val event = viewModel.getApplicantUseCase(GetApplicantUseCase.Params())) {
        is Either.Left -> {
            viewModel.errorEvent.value = ConsumableEvent(event.error)
            viewModel.loading.value = false
            viewModel.submitted.value = true
            return
        }
        is Either.Right -> viewModel.applicantHolder.set(event.value)
    }

    // An optional field cleared in the form but still filled on the stored applicant is sent for
    // unsetting. A field already empty on both sides is left out.
    val shouldReset = fields.asSequence()
        .filter { (_, value) -> value.isEmpty() }
        .filter { (field, _) -> (field as? FormField.FieldType)?.isOptional == true }
        .filter { (field, _) -> !viewModel.getFieldValue(viewModel.applicant, field as FormField.FieldType).isNullOrEmpty() }
        .map { (field, _) -> (field as FormField.FieldType).toggleKey.key }
        .toList()

    // Does the same for document fields, which go to unsetCoreFields instead.
    val shouldDelete = fields.asSequence()
        .filter { (_, value) -> value.isEmpty() }
        .filter { (field, _) -> (field as? FormField.FieldType)?.isDocumentField() == true }
        .filter { (field, _) -> !viewModel.getFieldValue(viewModel.applicant, field as FormField.FieldType).isNullOrEmpty() }
        .map { (field, _) -> (field as FormField.FieldType).toggleKey.key }
        .toList()

    if (internalMap.isNotEmpty()) {
        // The country value is copied into the address even when it is empty.
        val country = fields.firstOrNull { (field, _) ->
            (field as? FormField.FieldType)?.toggleKey == ToggleKey.country
        }?.let { (_, value) -> value }
        if (country != null) {
            internalMap["country"] = country
        }
        // For example, persistable street and country values produce addresses holding one map
        // with the street key and "country".
        fieldsMap["addresses"] = listOf(internalMap)
    }

    val meta = metas.asSequence()
        .map { (field, value) -> Metavalue((field as FormField.FieldKind).key, value) }
        .toList()

    // takeIf turns an empty list into null, so nothing is unset when nothing was cleared.
    val params = UploadApplicantDataUseCase.Params(
        fields = fieldsMap,
        unsetFields = shouldReset.takeIf { it.isNotEmpty() },
        customFields = meta,
        unsetCoreFields = shouldDelete.takeIf { it.isNotEmpty() }
    )


    // The recorded keys include "addresses" when present. Recording is skipped if there is no
    // current sink.
    ImageAssets.currentSink()?.record(Event.FieldsSubmitted(fieldsMap.keys + meta.map { it.key }))
    // Success is posted, while failure sets the value directly.
    when (val result = viewModel.repository(params)) {
        is Either.Left -> viewModel.errorEvent.value = ConsumableEvent(result.error)
        is Either.Right -> viewModel.successEvent.postValue(ConsumableEvent(Any()))
    }

    viewModel.loading.value = false
    viewModel.submitted.value = true
}
