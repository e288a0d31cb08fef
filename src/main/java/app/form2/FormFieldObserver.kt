/*
 * Turns one LiveData emission into either a guarded hand-off or a rebuilt form. In mode 0 the
 * target is the SingleEventLiveData and the argument is the observer it wraps; setValue raises the
 * shared delivered flag, and the first wrapper to see the value clears it. In any other mode the
 * target is an ApplicantDataFragment and the argument is its saved state. Each emitted list of
 * ApplicantData then replaces the fragment's field views, one view per entry in list order,
 * followed by a delayed soft-input toggle on the focused view.
 */
package app.form2

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.applicant.ApplicantDataFragment
import app.applicant.ApplicantDataViewModel.ApplicantData
import app.applicant.DontShowToggleObserver as PhoneCountryListener
import app.dispatch.ContextTask
import app.phone.MaskedPhoneInput
import app.ui.input.BaseApplicantDataFieldView
import app.ui.input.DateInputFieldView
import app.ui.input.DropdownFieldView
import app.ui.input.PhoneApplicantDataFieldView
import app.ui.input.TextInputFieldView as TextInputField
import app.ui2.ResourceText
import app.ui2.SoftInputToggle
import com.ixrevan.sns.core.widget.SNSApplicantDataSelectionCountryFieldView
import app.identity2.FormField
import app.country.ImageLoader
import ui.LocaleProvider
import landedor.com.R
import java.text.Collator
import java.util.ArrayList
import java.util.Collections

// Observer shared by two uses: mode 0 forwards a SingleEventLiveData value to the wrapped observer
// only once per set; any other mode builds the applicant data form fields of an ApplicantDataFragment.
class FormFieldObserver(
    private val target: Any?,
    private val argument: Any?,
    private val mode: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                // These casts throw ClassCastException when the target and argument do not match
                // the mode.
                val liveData = target as SingleEventLiveData<*>
                val observer = argument as Observer<Any?>
                // Deliver only a value that hasn't been delivered yet.
                if (liveData.delivered.compareAndSet(true, false)) {
                    observer.onChanged(data)
                }
            }

            else -> {
                val fragment = target as ApplicantDataFragment
                val savedState = argument as Bundle?
                val fields = data as List<ApplicantData>

                // Clearing first makes every emission rebuild the form from scratch instead of
                // appending a second set of fields; an empty list leaves the container empty.
                fragment.contentGroup?.removeAllViews()

                // For an empty list this is -1 and the loop body never runs.
                val lastIndex = fields.size - 1
                fields.forEachIndexed { index, item ->
                    val field = item.field
                    val context = fragment.requireContext()
                    val value = item.value
                    val fieldView: BaseApplicantDataFieldView

                    when (field) {
                        is FormField.FieldType -> {
                            // The view is picked by the enum constant's ordinal, so reordering or
                            // inserting constants in that enum changes which view each field type
                            // gets.
                            when (field.type.ordinal) {
                                // Cases 0–2, 6, 8, 9, 13, 14 and 17–19 build the same text view
                                // with the same input type, case 3 uses a different one, and
                                // unlisted ordinals keep the view's default input type.
                                0, 1, 2 -> {
                                    fieldView = TextInputField(context)
                                    fieldView.value = value
                                    fieldView.editText?.inputType = 8193
                                }

                                3 -> {
                                    fieldView = TextInputField(context)
                                    fieldView.value = value
                                    fieldView.editText?.inputType = 33
                                }

                                4 -> {
                                    val phoneView = PhoneApplicantDataFieldView(context)
                                    fieldView = phoneView
                                    val config = fragment.viewModel.appConfig
                                    // The phone picker's countries come from the view model's
                                    // fieldLabels map, one Country per entry; a null map skips all
                                    // mask setup.
                                    val phoneCountries = fragment.viewModel.fieldLabels.value
                                        ?.entries
                                        ?.map { ImageLoader.Country(it.key, it.value) }
                                    if (config != null && phoneCountries != null) {
                                        // The mask whose country code prefixes the current number.
                                        val maskEntry = config.phoneCountryCodeWithMasks?.entries?.firstOrNull {
                                            value.startsWith("+" + (it.value.countryCode ?: "-1"), false)
                                        }
                                        // Falls back to the view model's country key when no mask
                                        // matched or the mask's key is not among the countries;
                                        // selected may still end up null.
                                        var selected = phoneCountries.firstOrNull { it.key == maskEntry?.key }
                                        if (selected == null) {
                                            val countryKey = fragment.viewModel.getCountryKey()
                                            selected = phoneCountries.firstOrNull { it.key == countryKey }
                                        }
                                        val maskedInput = MaskedPhoneInput(config, PhoneCountryListener(fragment))
                                        maskedInput.bind(phoneView.phoneInputLayout, phoneCountries, selected)
                                        // The view model keeps the bound formatter; when config or
                                        // countries are null, nothing is bound and phoneFormatter
                                        // keeps whatever it held before.
                                        fragment.viewModel.phoneFormatter = maskedInput
                                    }
                                    fieldView.value = value
                                }

                                5, 11, 12 -> {
                                    val countryView = SNSApplicantDataSelectionCountryFieldView(context)
                                    val items = fragment.secondaryOptions.map { ImageLoader.Country(it.key, it.value) }
                                    countryView.items = items
                                    // The stored value is a key of secondaryOptions while the view
                                    // shows the mapped text; a key missing from the map shows an
                                    // empty string.
                                    countryView.value = fragment.secondaryOptions[value] ?: ""
                                    fieldView = countryView
                                }

                                6, 8, 13, 14, 17, 18, 19 -> {
                                    fieldView = TextInputField(context)
                                    fieldView.value = value
                                    fieldView.editText?.inputType = 8193
                                }

                                7 -> {
                                    fieldView = DateInputFieldView(context)
                                    fieldView.value = value
                                }

                                9 -> {
                                    fieldView = TextInputField(context)
                                    fieldView.value = value
                                    fieldView.editText?.inputType = 8193
                                }

                                10 -> {
                                    val dropdownView = DropdownFieldView(context)
                                    val collator = Collator.getInstance(LocaleProvider.getLocale())
                                    val sorted = ArrayList(fragment.primaryOptions.values)
                                    // A Collator for the current locale orders the labels by that
                                    // language's rules rather than raw character codes. Only the
                                    // map's values are listed, and the current key is shown as its
                                    // mapped label, or empty when absent.
                                    Collections.sort(sorted, collator)
                                    dropdownView.setItems(sorted.toTypedArray())
                                    dropdownView.value = fragment.primaryOptions[value] ?: ""
                                    fieldView = dropdownView
                                }

                                else -> {
                                    fieldView = TextInputField(context)
                                    fieldView.value = value
                                }
                            }
                            // An id of 0 means no string named sns_data_field_ plus the type key
                            // exists, and the raw key becomes the label instead.
                            val labelId = ResourceText.getStringResId(
                                context,
                                String.format("sns_data_field_%s", field.type.key)
                            )
                            fieldView.label = (
                                ResourceText.formatLabel(
                                    if (labelId != 0) fragment.resolveString(labelId) else field.type.key,
                                    context,
                                    field.isRequired
                                )
                            )
                            // The saved-state restore below reads this tag back to find the
                            // field's key.
                            fieldView.tag = field
                            fieldView.hint = (
                                fragment.resolveString(
                                    if (field.isRequired) R.string.sns_data_placeholder_required
                                    else R.string.sns_data_placeholder_optional
                                )
                            )
                        }

                        is FormField.FieldKind -> {
                            val textField = TextInputField(context)
                            fieldView = textField
                            // When the custom-name lookup yields nothing non-empty, the field's
                            // own label is used.
                            val label = (ResourceText.getStringByName(
                                context,
                                String.format("sns_data_custom_field_%s", field.name),
                                ""
                            ) as String).takeIf { it.isNotEmpty() } ?: field.label
                            textField.label = ResourceText.formatLabel(label, context, field.isRequired)
                            fieldView.tag = field
                            fieldView.hint = (
                                fragment.resolveString(
                                    if (field.isRequired) R.string.sns_data_placeholder_required
                                    else R.string.sns_data_placeholder_optional
                                )
                            )
                            fieldView.value = value
                        }
                    }

                    // Restore a non-empty value saved for a standard field.
                    if (savedState != null) {
                        // Only FieldType fields are restored, keyed by type key; FieldKind fields
                        // keep the emitted value, and a saved null or empty string never
                        // overwrites it.
                        val tag = fieldView.tag
                        if (tag is FormField.FieldType && savedState.containsKey(tag.type.key)) {
                            if (!savedState.getString(tag.type.key).isNullOrEmpty()) {
                                fieldView.value = savedState.getString(tag.type.key) ?: ""
                            }
                        }
                    }

                    val container = fragment.contentGroup
                    // Without a container, the view is built but neither added nor focused.
                    if (container != null) {
                        // The first field takes focus unless it is a country selector; a one-field
                        // form is both first and last.
                        if (index == 0 && fieldView !is SNSApplicantDataSelectionCountryFieldView) {
                            fieldView.editText?.requestFocus()
                        }
                        if (index == lastIndex) {
                            // Only the last field gets this IME option and the onSubmitForm task.
                            fieldView.editText?.imeOptions = 6
                            fieldView.onSubmitForm = ContextTask(fragment, 18)
                        }
                        container.addView(fieldView, ViewGroup.LayoutParams(-1, -2))
                    }
                }

                // Runs once after all fields are added: the toggle is posted on whatever view
                // holds focus, delayed by the platform's short animation time; with no focused
                // view, nothing is posted.
                val currentFocus = fragment.requireActivity().currentFocus
                currentFocus?.postDelayed(
                    SoftInputToggle(currentFocus, 0),
                    currentFocus.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                )
            }
        }
    }
}
