/*
 * Binds a questionnaire file item to a container that shows either the attached file or an entry
 * for adding one. The attachment is tracked only as doc.imageId. bindValue copies the stored value
 * into it and renders it, collectValue writes it back, and validate checks it. Add and delete
 * clicks go out through onAdd and onPairChange with the field id. This binder changes neither doc
 * nor the list on those clicks, so the owner must update doc and call renderFiles.
 */
package questionnaire.ui

import android.view.View
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc
import app.form.Questionnaire
import app.form.getItemValue
import app.form.setItemValue
import app.ui.input.AddFileItemView
import app.ui.input.FileItemView
import app.ui.input.StepState
import app.ui.input.setStepState
import questionnaire.QuestionnaireState
import questionnaire.validate
import app.ui2.formatTitle
import app.ui2.getStringResource
import app.ui2.formatText as resolveText
import app.ui2.bindChange as setLinkClickListener
import ui.ImageAssets
import vy.ViewProvider as Validatable
import landedor.com.R

internal class FileListBinder(

    private val item: QuestionnaireState.QuestionnaireStateEmail,

    override val view: View,

    private val onChange: (String) -> Unit,

    private val onPairChange: (String, String) -> Unit,

    private val onRemove: ((String) -> Unit)?,

    private val onAdd: (String) -> Unit

) : Validatable, FormField, ValueBinder {

    override fun getKey(): String? = item.key

    override fun getValue(): String? = item.field.id

    private val holder = FileViewHolder(view)

    /**
     * Setting doc to null counts as no file in validate and stores null in collectValue.
     */
    var doc: RemoteIdDoc? = RemoteIdDoc(null, null, null, null, null, null, null)

    init {
        holder.title?.let {
            val text = item.field.title?.let { v -> resolveText(v, it.context).formatTitle(it.context, item.isFilled) }
            it.text = text
            it.setLinkClickListener(onRemove)
        }
        holder.description?.let {
            it.text = item.field.description?.let a@{ v -> return@a resolveText(v, it.context) }
            it.setLinkClickListener(onRemove)
            it.visibility = item.field.description?.let a@{ v -> return@a if (v.isBlank()) View.GONE else View.VISIBLE }
                ?: View.GONE
        }
        renderFiles(null)
    }

    // Shows the attached file with a delete icon, or an "add file" entry when nothing is attached.
    fun renderFiles(fileName: String?) {
        // Without a field id nothing is redrawn, and the container keeps its current children.
        val items = item.field.id ?: return
        // Clearing first leaves exactly one entry in the container after each call.
        holder.fileContainer?.removeAllViews()
        if (fileName != null) {
            val fileItem = FileItemView(view.context).apply {
                text = fileName
                startIcon = ImageAssets.getDrawableProvider().getDrawable(context, "iconImage")
                endIcon = ImageAssets.getDrawableProvider().getDrawable(context, "iconDelete")
                // Delete passes the field id and the shown name. The view changes only when
                // renderFiles is called again.
                endIconClickListener = View.OnClickListener { onPairChange(items, fileName) }
            }
            holder.fileContainer?.addView(fileItem)
        } else {
            val addItem = AddFileItemView(view.context).apply {
                text = context.getStringResource(R.string.sns_quiestionnaire_action_addFile)
                startIcon = ImageAssets.getDrawableProvider().getDrawable(context, "iconAttachment")
                setOnClickListener { onAdd(items) }
            }
            holder.fileContainer?.addView(addItem)
        }
    }

    override fun validate(): Boolean {
        // Elvis binds before &&, so only a field whose required is true can fail, and only while
        // no imageId is held.
        val hasError = item.field.required ?: false && doc?.imageId == null
        // The message comes from validate with empty text. A passing check clears it.
        holder.errorView?.text = if (hasError) validate(item, view.context, "") else null

        val fileContainer = holder.fileContainer
        if (fileContainer != null) {
            (0 until fileContainer.childCount).forEach {
                val childAt = fileContainer.getChildAt(it)
                childAt.setStepState(if (hasError) StepState.REJECTED else StepState.INIT)
            }
        }
        return !hasError
    }

    override fun bindValue(questionnaire: Questionnaire) {
        val itemValue = getItemValue(questionnaire, item.key, item.field.id)
        // The stored value serves both as imageId and as the name shown for the file.
        doc?.imageId = itemValue
        renderFiles(itemValue)
    }

    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        // Writes even a null imageId, so collecting with no file sets the item to null.
        setItemValue(questionnaire, item.key, item.field.id, doc?.imageId)
        return questionnaire
    }
}
