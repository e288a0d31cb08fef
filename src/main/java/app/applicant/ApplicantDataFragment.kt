/*
 * Builds the applicant-data form screen and sends the entered values back for upload.
 * onViewCreated sets the screen texts and the submit button's listener, and subscribes observers
 * to the view model's LiveData for the duration of the view. submitApplicantData reads each field
 * view under the content group, turning shown option labels back into their keys.
 * onSaveInstanceState keeps typed field values, and onViewCreated hands the bundle to the
 * applicant-data observer.
 */
package app.applicant

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.iterator
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.applicant.ApplicantDataViewModel.ApplicantData
import app.click.ClickDispatcher
import app.click.ObserverDispatcher
import app.click.ScreenObserver
import app.click.StateObserver
import app.form2.FormFieldObserver
import app.identity2.FormField
import app.ui.input.BaseApplicantDataFieldView
import kotlinx.coroutines.launch
import screen.preview.BaseDocumentPreviewFragment
import landedor.com.R

class ApplicantDataFragment : BaseDocumentPreviewFragment<ApplicantDataViewModel>() {
    /**
     * The factory receives this fragment, the service locator and the fragment arguments, so the
     * view model is built from the screen's launch arguments.
     */
    override val viewModel: ApplicantDataViewModel by viewModels {
        ApplicantDataViewModelFactory(this, getServiceLocator(), arguments)
    }

    override val layoutId: Int get() = R.layout.sns_fragment_applicant_data_document
    /**
     * This is null before the view exists and after it is destroyed, which is why every caller
     * goes through ?.let.
     */
    val contentGroup: ViewGroup? get() = view?.findViewById<ViewGroup>(R.id.sns_content)
    /**
     * This maps option keys to display labels; while empty, every lookup against it falls back to
     * an empty string.
     */
    var primaryOptions = mapOf<String, String>()
    var secondaryOptions = mapOf<String, String>()

    fun submitApplicantData() {
        contentGroup?.let { content ->
            val applicantData =
                content.children.mapNotNull {
                    // Every child of the content group must be a field view, because this hard
                    // cast throws on any other child.
                    val fieldView = it as BaseApplicantDataFieldView
                    // Views tagged with neither field type are dropped by mapNotNull.
                    when (val tag = fieldView.tag) {
                        is FormField.FieldType -> {
                            // Option fields show a label; the matching option key is submitted
                            when (tag.type.ordinal) {
                                // This is a reverse lookup from label to key. With primaryOptions
                                // {"M" to "Male"} and the view showing "Male", "M" is submitted;
                                // the first matching entry wins, and an unmatched label submits
                                // "".
                                10 -> ApplicantData(
                                    tag,
                                    primaryOptions.entries.find { src -> src.value == fieldView.value }?.key
                                        ?: ""
                                )
                                // In getFieldValue these ordinals read countryOfBirth, nationality
                                // and country, so they share the second option map.
                                5, 11, 12 -> ApplicantData(
                                    tag,
                                    secondaryOptions.entries.find { src -> src.value == fieldView.value }?.key
                                        ?: ""
                                )
                                else -> ApplicantData(tag, fieldView.value)
                            }
                        }
                        is FormField.FieldKind -> ApplicantData(tag, fieldView.value)
                        else -> null
                    }
                }
            // The mapped children form a lazy Sequence, so the field values are read only when the
            // submit call consumes it inside this coroutine.
            viewModel.viewModelScope.launch {
                submitApplicantData(viewModel, applicantData)
            }
        }
    }

    /**
     * Only views tagged with a FieldType are saved, each keyed by its type's key, so FieldKind
     * values are not kept across recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contentGroup?.let { content ->
            content.iterator().forEach { view ->
                if (view is BaseApplicantDataFieldView) {
                    (view.tag as? FormField.FieldType)?.let { field ->
                        outState.putString(field.type.key, view.value)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(R.id.sns_title)?.text =
            resolveString(R.string.sns_step_APPLICANT_DATA_title)
        this.view?.findViewById<TextView>(R.id.sns_subtitle)?.text =
            resolveString(R.string.sns_step_APPLICANT_DATA_prompt)
        this.view?.findViewById<Button>(R.id.sns_primary_button)?.text =
            resolveString(R.string.sns_data_action_submit)

        this.view?.findViewById<Button>(R.id.sns_primary_button)?.setOnClickListener(ClickDispatcher(this, 3))

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // even though the fragment may live on.
        viewModel.fieldLabels.observe(viewLifecycleOwner, ValidationObserver(this, 0))
        viewModel.genderLabels.observe(viewLifecycleOwner, StateObserver(this, 3))
        viewModel.loaded.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        viewModel.loading.observe(viewLifecycleOwner, ScreenObserver(this, 4))
        viewModel.applicantData.observe(viewLifecycleOwner, FormFieldObserver(this, savedInstanceState, 1))
        viewModel.errors.observe(viewLifecycleOwner, ValidationObserver(this, 1))
    }

    companion object

}
