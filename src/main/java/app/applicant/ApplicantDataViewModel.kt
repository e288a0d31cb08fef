package app.applicant

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import api.SdkRepository
import app.applicant2.UploadApplicantDataUseCase
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.form2.ConsumableEvent
import app.identity2.Applicant
import app.identity2.FormField
import app.identity2.FormUtils
import app.phone.MaskedPhoneInput
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import screen.preview.BaseViewModel

class ApplicantDataViewModel(
    savedStateHandle: SavedStateHandle,
    getConfig: GetConfigUseCase,
    getApplicant: GetApplicantUseCase,
    sdkRepository: SdkRepository,
    val repository: UploadApplicantDataUseCase
) : BaseViewModel(savedStateHandle, getConfig, getApplicant, sdkRepository) {

    var dontShowAgain: Boolean? = null
    val applicantData = MutableLiveData<List<ApplicantData>>()
    val errors = MutableLiveData<List<ApplicantDataError>>()
    val genderLabels = MutableLiveData<Map<String, String>>()
    val fieldLabels = MutableLiveData<Map<String, String>>()

    /** The form's phone input, replaced on each rebuild of the form. */
    var phoneFormatter: MaskedPhoneInput? = null

    init {
        loadConfig()
    }

    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Standard fields come first and custom fields after, and that is the order the form shows.
     * applicantData is set before loading and loaded change, so its observer sees the list first.
     */
    override fun populateFields(reload: Boolean) {
        appConfig?.let { appConfig ->
            FormUtils.labels(appConfig)?.let(fieldLabels::setValue)
        }
        appConfig?.sdkDict?.get("genders")?.let(genderLabels::setValue)
        val docSet = applicant.requiredIdDocs.docSets.firstOrNull { it.idDocSetType == currentDoc.type }
        if (docSet == null) {
            // When no doc set matches the current document, an empty event is posted and loading
            // and loaded are left unchanged.
            events.postValue(ConsumableEvent(Any()))
            return
        }

        val fields = docSet.fields
        val fieldData = fields?.map { field ->
            ApplicantData(field, getFieldValue(applicant, field) ?: "")
        } ?: emptyList()
        // Custom field values come from the applicant's metadata entry with the same key, or ""
        // when there is none.
        val customFieldData = docSet.customField?.map { field ->
            ApplicantData(
                field,
                applicant.metadata?.firstOrNull { it.key == field.key }?.value ?: ""
            )
        } ?: emptyList()
        val value = fieldData + customFieldData
        applicantData.setValue(value)

        loading.setValue(false)
        loaded.setValue(true)
    }

    // Reads the stored value of a field, selected by the ordinal of its type.
    fun getFieldValue(applicant: Applicant, field: FormField.FieldType): String? {
        // The branches key on the enum ordinal, so reordering the field-type enum silently changes
        // which value each field reads.
        return when (field.type.ordinal) {
            0 -> applicant.info?.firstName
            1 -> applicant.info?.lastName
            2 -> applicant.info?.middleName
            3 -> applicant.email
            4 -> applicant.phone
            5 -> applicant.info?.countryOfBirth
            6 -> applicant.info?.stateOfBirth
            // A stored "1990-05-17" is parsed with the yyyy-MM-dd format and re-shown in the
            // device locale's default date style. A parse failure gives null, which populateFields
            // turns into "".
            7 -> applicant.info?.dob?.let { date ->
                try {
                    dateFormat.parse(date)?.let { parsed ->
                        DateFormat.getDateInstance().format(parsed)
                    }
                } catch (e: Exception) {
                    null
                }
            }
            8 -> applicant.info?.placeOfBirth
            9 -> applicant.info?.legalName
            10 -> applicant.info?.gender
            11 -> applicant.info?.nationality
            // Country falls back to the first address's entry under the field's key.
            12 -> applicant.info?.country
                ?: applicant.info?.addresses?.firstOrNull()?.get(field.type.key)
            in 13..19 -> applicant.info?.addresses?.firstOrNull()?.get(field.type.key)
            else -> null
        }
    }

    /** The phone field's starting country when no mask's code prefixes the number: the applicant's country. */
    fun getCountryKey(): String? = applicant.info?.country ?: applicant.info?.nationality

    data class ApplicantData(
        val field: FormField,
        val value: String
    )

    data class ApplicantDataError(
        val field: FormField,
        @StringRes val error: Int
    )

    companion object {
        const val DEFAULT_STATE = 0
    }
}
