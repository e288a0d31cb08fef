/*
 * Renders a file-upload question as rows for the uploaded documents held in files, followed by an
 * add-file row while the rule allows more. renderFiles rebuilds the whole container from that set
 * and then reports the field id through onFilesChange, so it is what brings the views up to date
 * after files changes. The parsed rule sets the title's required marker, the remaining upload
 * slots and whether the current file count passes validation.
 */
package questionnaire.ui

import app.form.parseRule
import app.form.getItemValues
import app.form.Rule.MaxValueRule
import app.form.Rule.MinValueRule
import app.form.Questionnaire
import app.form.validate
import app.form.Rule.ValueRangeRule
import app.ui.input.AddFileItemView
import app.ui.input.ClickDispatcher
import app.ui.input.FileItemView
import app.ui.input.StepState
import app.ui.input.setStepState
import app.form.setItemValue
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc
import questionnaire.QuestionnaireState.QuestionnaireStateFile
import questionnaire.validate
import normelin.IndexedClickListener
import app.ui2.formatTitle as applyStyle
import app.ui2.bindChange as bindOnChange
import app.ui2.localize as parseHtml
import app.ui2.localizedString as resolveString
import ui.ImageAssets
import landedor.com.R
import vy.ViewProvider

internal class FileUploadField(
    val question: QuestionnaireStateFile,
    override val view: android.view.View,
    val onTextChange: (String) -> Unit,
    val onPairChange: (String, String) -> Unit,
    val onErrorChange: ((String) -> Unit)?,
    val onFilesChange: (String) -> Unit,
) : ViewProvider,
    FormField,
    ValueBinder {

    val views = MultiFileViewHolder(view)
    /**
     * Null entries and entries without an imageId get no row and are not collected, but they still
     * count toward remainingSlots and the size passed to validation.
     */
    var files: MutableSet<RemoteIdDoc?>? = mutableSetOf<RemoteIdDoc?>()

    init {
        views.title?.let { titleView ->
            titleView.text = question.field.title?.parseHtml(titleView.context)?.applyStyle(
                titleView.context,
                // Marked as required when the question is mandatory or its rule demands a positive minimum.
                question.isFilled || question.field.parseRule().let { rule ->
                    (rule is ValueRangeRule && rule.range.min.toInt() > 0) ||
                        (rule is MinValueRule && rule.min > 0)
                },
            )
            titleView.bindOnChange(onErrorChange)
        }
        views.description?.let { descriptionView ->
            descriptionView.text = question.field.description?.parseHtml(descriptionView.context)
            descriptionView.bindOnChange(onErrorChange)
            descriptionView.visibility = if (question.field.description.isNullOrBlank()) {
                android.view.View.GONE
            } else {
                android.view.View.VISIBLE
            }
        }

        // Runs during construction, so with the empty set it shows only the add-file row (when the
        // rule allows any files) and already calls onFilesChange.
        renderFiles()
    }

    override fun getKey(): String? = question.key

    override fun validate(): Boolean {
        val rule = question.field.parseRule()
        // The rule is checked against the number of files, passed as text, not against their
        // contents.
        val isValid = validate(rule, files?.size.toString())

        views.errorView?.text = if (isValid) null else validate(question, view.context, "")

        // Every row, including the add-file row, gets the same state.
        views.fileContainer?.let { container ->
            for (index in 0 until container.childCount) {
                container.getChildAt(index).setStepState(
                    if (isValid) StepState.INIT else StepState.REJECTED,
                )
            }
        }

        return isValid
    }

    override fun getValue(): String? = question.field.id

    override fun collectValue(item: Questionnaire): Questionnaire {
        // Only non-null image ids are written; a null set writes an empty list.
        val values = files?.mapNotNull { it?.imageId } ?: emptyList()

        setItemValue(item, question.key, question.field.id, values)

        return item
    }

    fun renderFiles() {
        // Without a field id nothing is cleared, redrawn or reported.
        val itemKey = question.field.id ?: return

        // Rows are rebuilt from scratch on each call, so rows for removed files disappear.
        views.fileContainer?.removeAllViews()

        val imageIds = files?.mapNotNull { it?.imageId }
        if (imageIds != null) {
            for (imageId in imageIds) {
                val fileItem = FileItemView(view.context)
                fileItem.text = imageId
                fileItem.startIcon = ImageAssets.getDrawableProvider().getDrawable(fileItem.context, "iconImage")
                fileItem.endIcon = ImageAssets.getDrawableProvider().getDrawable(fileItem.context, "iconDelete")
                // The delete icon's dispatcher carries this field, the field id and this row's
                // image id.
                fileItem.endIconClickListener = ClickDispatcher(
                    this,
                    itemKey,
                    imageId,
                    1,
                )
                views.fileContainer?.addView(fileItem)
            }
        }

        // Offer another upload only while the rule still allows more files.
        if (remainingSlots > 0) {
            val addFileItem = AddFileItemView(view.context)
            addFileItem.text = addFileItem.context.resolveString(R.string.sns_quiestionnaire_action_addFile)
            addFileItem.startIcon = ImageAssets.getDrawableProvider().getDrawable(addFileItem.context, "iconAttachment")
            addFileItem.setOnClickListener(IndexedClickListener(this, itemKey, 1))
            views.fileContainer?.addView(addFileItem)
        }

        onFilesChange(itemKey)
    }

    /**
     * For example, a MaxValueRule with max 3 and 2 files gives 1, so the add row shows; at 3 files
     * it gives 0 and the row is hidden. Other rule types never limit the count.
     */
    val remainingSlots: Int
        get() {
            val rule = question.field.parseRule()
            val currentCount = files?.size ?: 0
            return when (rule) {
                is MaxValueRule -> rule.max - currentCount
                is ValueRangeRule -> rule.range.max.toInt() - currentCount
                else -> Int.MAX_VALUE
            }
        }

    override fun bindValue(item: Questionnaire) {
        // Replaces the current set instead of merging into it; each stored value becomes a
        // RemoteIdDoc whose other constructor arguments are null, and then the rows are redrawn.
        files?.clear()
        files?.addAll(
            getItemValues(item, question.key, question.field.id)
                ?.map { RemoteIdDoc(null, null, null, null, null, null, it) }
                .orEmpty(),
        )
        renderFiles()
    }
}
