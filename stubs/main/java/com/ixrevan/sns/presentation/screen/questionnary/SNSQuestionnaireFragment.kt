// Stand-in for the identity-verification SDK's questionnaire screen (the SDK is a third-party
// verification service that no package registry serves), written from its callers: it runs the first
// commit's questionnaire model (questionnaire.QuestionnaireViewModel, made by its factory, loaded by
// loadQuestionnaire) and field views (questionnaire.ui: text, text area, radio, select with its picker, checkbox group, yes/no checkbox, date, date and time, phone number in its country's mask, text without an answer, country, one file, several files), one section a page. A field shows while its
// item's condition holds (evaluateCondition, again after each change: UpdateStateCallback). Continue
// validates the page's shown fields, puts their answers into the applicant's questionnaire and
// submits it; after the last page's submission the flow goes on (the host's l()). What the SDK's
// merged observers and click dispatcher do for this screen (header, page, submit result, a file
// field's upload and deletion) is done here. A country is picked from the service's countries; a file
// field's files go up as they are picked (the answers are then saved, without going on) and a
// file's delete icon deletes it on the service.
package com.ixrevan.sns.presentation.screen.questionnary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.form.FormItem
import app.form.Section
import app.identity2.SdkException
import app.ui2.localize
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import host.SdkComponentHolder
import kotlinx.coroutines.launch
import landedor.com.R
import questionnaire.QuestionnaireState
import questionnaire.QuestionnaireViewModel
import questionnaire.QuestionnaireViewModelFactory
import questionnaire.UpdateStateCallback
import questionnaire.loadQuestionnaire
import picker.OptionPicker
import questionnaire.OptionPickerListener
import questionnaire.OptionsPickerLambda
import questionnaire.ui.CheckBoxGroupField
import questionnaire.ui.CheckboxGroupController
import questionnaire.ui.IndexSelectListener
import questionnaire.ui.SelectDropdownHolder
import questionnaire.ui.DateFieldBinder
import questionnaire.ui.DateTimeFieldBinder
import questionnaire.ui.FormField
import questionnaire.ui.RadioGroupField
import questionnaire.ui.TextFieldHolder
import questionnaire.ui.TextInputField
import questionnaire.ui.TitleDescriptionHolder
import questionnaire.ui.ValidatedTextField
import questionnaire.ui.ValueBinder
import questionnaire.ui.CountryFieldController
import questionnaire.ui.FileListBinder
import questionnaire.ui.FileUploadField
import questionnaire.ui.ImageIdInListFilter
import questionnaire.PickerMultiSelectCallback
import questionnaire.PickerSelectCallback
import questionnaire.UploadFileCallback
import com.ixrevan.sns.core.android.PickerLifecycleObserver

class SNSQuestionnaireFragment : Fragment() {

    fun I(): QuestionnaireViewModel = viewModel

    val viewModel: QuestionnaireViewModel by lazy {
        ViewModelProvider(this, QuestionnaireViewModelFactory(this, (requireActivity() as SdkComponentHolder).sdkComponent(), arguments))[QuestionnaireViewModel::class.java]
    }

    /** The page shown: the index of its section. */
    @JvmField
    var e = 0

    /** The file fields' picker: the files picked for a field go up for it (QuestionnaireViewModel.uploadFiles). */
    var pickerObserver: PickerLifecycleObserver? = null

    /** The page's fields, with the items they show and their views. */
    private val fields = mutableListOf<Triple<FormItem, FormField, View>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sns_fragment_questionnaire, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.questionnaireResponse.observe(viewLifecycleOwner) { response ->
            S()?.text = response?.title?.localize(requireContext())
            R()?.text = response?.description?.localize(requireContext())
            V(e)
        }
        viewModel.submitResult.observe(viewLifecycleOwner) { result ->
            // A submission taken clears the reason the last one was refused.
            if (result != null) view.findViewById<TextView>(R.id.sns_questionnaire_error).text = null
            if (result == null || !result.andContinue) return@observe
            if (!W()) V(next(e)) else (activity as? SNSAppActivity)?.l()
        }
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            view.findViewById<TextView>(R.id.sns_questionnaire_error).text = (error as? SdkException.ApiException)?.description ?: error?.message
        }
        pickerObserver = PickerLifecycleObserver(requireActivity().activityResultRegistry).also {
            it.files { itemId, uris -> viewModel.uploadFiles(requireContext(), itemId, uris) }
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        // The files uploaded go to their field (its one file, or as many as its rule has room for); the answers are saved.
        viewModel.uploadResult.observe(viewLifecycleOwner) { result ->
            val field = findFieldView(result.itemId)
            if (field is FileListBinder) {
                field.doc = result.docs.firstOrNull()
                field.renderFiles(field.doc?.imageId)
                UpdateStateCallback(this).invoke(result.itemId)
            }
            if (field is FileUploadField) {
                field.files?.addAll(result.docs.take(field.remainingSlots))
                field.renderFiles()
            }
            // Either field's new answer went into the questionnaire through UpdateStateCallback (renderFiles calls it for several files).
            viewModel.submitForm(false)
        }
        // The files the service deleted leave their field.
        viewModel.pendingEvents.observe(viewLifecycleOwner) { result ->
            val field = findFieldView(result.itemId)
            if (field is FileUploadField) {
                field.files?.removeAll(ImageIdInListFilter(result.imageIds))
                field.renderFiles()
            }
            if (field is FileListBinder && field.doc?.imageId in result.imageIds) {
                field.doc = null
                field.renderFiles(null)
                UpdateStateCallback(this).invoke(result.itemId)
            }
        }
        viewModel._isBusy.observe(viewLifecycleOwner) { busy -> view.findViewById<Button>(R.id.sns_primary_button).isEnabled = !busy }
        // Send: the SDK's merged click dispatcher (kind 7) checks the form and submits it.
        view.findViewById<Button>(R.id.sns_primary_button).setOnClickListener(app.click.ClickDispatcher(this, 7))
        // A select item's options go to the picker; the option picked goes to the item's field.
        viewModel.onOptionsLoaded = { options, onSelected ->
            OptionPicker(requireContext(), options.orEmpty(), OptionPickerListener({ onSelected(it) }, options.orEmpty(), this)).show()
        }
        viewModel.onFieldChanged = { item, index -> (findFieldView(item?.field?.id) as? IndexSelectListener)?.onIndexSelected(index ?: -1) }
        if (viewModel.questionnaireResponse.value == null) viewModel.viewModelScope.launch { viewModel.loadQuestionnaire() }
    }

    private fun sections(): List<Section> = viewModel.questionnaireResponse.value?.sections.orEmpty()

    /** The next section after [index] whose condition holds (sections.size when none is left). */
    private fun next(index: Int): Int {
        var i = index + 1
        while (i < sections().size && !viewModel.evaluateCondition(sections()[i].condition)) i++
        return i
    }

    /** The last page is shown. */
    fun W(): Boolean = next(e) >= sections().size

    fun Q(): ScrollView? = view?.findViewById(R.id.sns_scroll)

    fun S(): TextView? = view?.findViewById(R.id.sns_title)

    /** Shows the page (the section [e]) again, or not. */
    fun X(show: Boolean) {
        if (show) V(e)
    }

    fun R(): TextView? = view?.findViewById(R.id.sns_subtitle)

    /** Shows the section [index] with its fields, filled from the applicant's answers. */
    fun V(index: Int) {
        val content = view?.findViewById<LinearLayout>(R.id.sns_content) ?: return
        val section = sections().getOrNull(index) ?: return
        e = index
        S()?.visibility = if (e == 0) View.VISIBLE else View.GONE
        R()?.visibility = if (e == 0) View.VISIBLE else View.GONE
        content.removeAllViews()
        fields.clear()
        section.items.orEmpty().forEach { item ->
            val key = section.id ?: return@forEach
            val field = when (item.type) {
                "text" -> ValidatedTextField(QuestionnaireState.QuestionnaireStatePhone(item, key), inflate(content, R.layout.sns_questionnaire_item_text), null, UpdateStateCallback(this))
                "textArea" -> TextInputField(QuestionnaireState.QuestionnaireStateText(item, key), inflate(content, R.layout.sns_questionnaire_item_textarea), null, UpdateStateCallback(this))
                // A radio group unchecks the option left after the new one reports: the change is taken once it has.
                "radio" -> RadioGroupField(QuestionnaireState.QuestionnaireStateList(item, key), inflate(content, R.layout.sns_questionnaire_item_radio), null) { id ->
                    content.post { UpdateStateCallback(this).invoke(id) }
                }
                "date" -> DateFieldBinder(QuestionnaireState.QuestionnaireStateCheckbox(item, key), inflate(content, R.layout.sns_questionnaire_item_date), null, UpdateStateCallback(this))
                "select" -> SelectDropdownHolder(QuestionnaireState.QuestionnaireStateInput(item, key), inflate(content, R.layout.sns_questionnaire_item_select), null, UpdateStateCallback(this), OptionsPickerLambda(this))
                "bool" -> CheckboxGroupController(QuestionnaireState.QuestionnaireStateAddress(item, key), inflate(content, R.layout.sns_questionnaire_item_bool), null, UpdateStateCallback(this))
                "dateTime" -> DateTimeFieldBinder(QuestionnaireState.QuestionnaireStateDate(item, key), inflate(content, R.layout.sns_questionnaire_item_datetime), null, UpdateStateCallback(this))
                "checkboxGroup" -> CheckBoxGroupField(QuestionnaireState.QuestionnaireStateGroup(item, key), inflate(content, R.layout.sns_questionnaire_item_checkbox_group), null, UpdateStateCallback(this))
                "country" -> CountryFieldController(QuestionnaireState.QuestionnaireStateWithFileList(key, item, viewModel.countriesData.value), inflate(content, R.layout.sns_questionnaire_item_country), null, UpdateStateCallback(this))
                "fileAttachments" -> FileUploadField(QuestionnaireState.QuestionnaireStateFile(item, key), inflate(content, R.layout.sns_questionnaire_item_files), PickerMultiSelectCallback(this), UploadFileCallback(this), null, UpdateStateCallback(this))
                "fileAttachment" -> FileListBinder(QuestionnaireState.QuestionnaireStateEmail(item, key), inflate(content, R.layout.sns_questionnaire_item_file), UpdateStateCallback(this), UploadFileCallback(this), null, PickerSelectCallback(this))
                "phone" -> TextFieldHolder(QuestionnaireState.QuestionnaireStateWithFile(key, item, viewModel.countriesData.value), inflate(content, R.layout.sns_questionnaire_item_phone), null, UpdateStateCallback(this))
                "description" -> TitleDescriptionHolder(QuestionnaireState.QuestionnaireStateWithFile(key, item, viewModel.countriesData.value), inflate(content, R.layout.sns_questionnaire_item_description), null, UpdateStateCallback(this))
                else -> null
            } ?: return@forEach
            val root = (field as? vy.a_2)?.getRootView() ?: (field as? views.FormHolder)?.getView() ?: (field as vy.ViewProvider).view
            fields += Triple(item, field, root)
            content.addView(root)
            (field as? ValueBinder)?.bindValue(viewModel.getCurrentCountry())
        }
        updateFields()
        Q()?.scrollTo(0, 0)
    }

    private fun inflate(parent: ViewGroup, layout: Int): View = layoutInflater.inflate(layout, parent, false)

    /** The field of the item [itemId] on the page. */
    fun findFieldView(itemId: String?): FormField? = fields.firstOrNull { it.first.id == itemId }?.second

    private fun rootOf(itemId: String?): View? = fields.firstOrNull { it.first.id == itemId }?.third

    /** Each field shows while its item's condition holds on the answers given so far. */
    fun updateFields() {
        fields.forEach { (item, _, root) ->
            root.visibility = if (viewModel.evaluateCondition(item.condition)) View.VISIBLE else View.GONE
        }
    }

    /** A changed field that shows an error (in its error line or its input layout) is checked again. */
    fun onFieldUpdated(itemId: String?) {
        val root = rootOf(itemId) ?: return
        val inLayout = (root as? ViewGroup)?.descendants?.any { (it as? TextInputLayout)?.error?.isNotEmpty() == true } == true
        if (root.findViewById<TextView>(R.id.sns_error)?.text?.isNotEmpty() == true || inLayout) findFieldView(itemId)?.validate()
    }

    /**
     * Checks the page's shown fields (with an item id, only that item's); when all pass, their
     * answers go into the applicant's questionnaire. The questionnaire's submit button (the shared
     * ClickDispatcher's kind 7) checks them all.
     */
    @JvmOverloads
    fun M(itemId: String? = null): Boolean {
        val shown = fields.filter { it.third.visibility == View.VISIBLE && (itemId == null || it.first.id == itemId) }.map { it.second }
        if (!shown.map { it.validate() == true }.all { it }) return false
        val questionnaire = viewModel.getCurrentCountry()
        shown.forEach { (it as? ValueBinder)?.collectValue(questionnaire) }
        viewModel.selectCountry(questionnaire)
        return true
    }

    companion object {
        /** The header's or the description's text changed (a new questionnaire): the page goes back to its top. */
        fun onFieldValueChanged(fragment: SNSQuestionnaireFragment, value: String) {
            fragment.Q()?.scrollTo(0, 0)
        }
    }
}
