/*
 * Carries what one document row displays, plus the document that is passed to the click callback
 * when isClickable is true.
 */
package ui.documents

import app.ui.input.StepState
import com.ixrevan.sns.core.data.model.Document

data class SNSDocumentViewItem(
    val state: StepState,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val isClickable: Boolean,
    val document: Document
)
