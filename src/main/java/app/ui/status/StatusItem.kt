/*
 * Models the rows of the applicant status screen as a closed set of variants. All variants share
 * mutable title, subtitle, hint, document-item and footer fields.
 */
package app.ui.status

import app.ui.input.StepState
import ui.documents.SNSDocumentViewItem as DocumentViewItem

internal sealed class StatusItem(
    var title: CharSequence?,
    var subtitle: CharSequence?,
    var hint: CharSequence?,
    var items: List<DocumentViewItem>,
    var footer: CharSequence?,
) {

    /**
     * All text fields are null and the item list is empty.
     */
    class EmptyStatusItem : StatusItem(null, null, null, emptyList(), null)

    class TextStatusItem(
        title: CharSequence?,
        subtitle: CharSequence?,
        hint: CharSequence?,
        items: List<DocumentViewItem>,
        footer: CharSequence?,
    ) : StatusItem(title, subtitle, hint, items, footer)

    /**
     * Keeps its own title2, subtitle2 and step-state icon; only hint reaches the shared fields,
     * while the inherited title, subtitle and footer stay null.
     */
    class LinkStatusItem(
        val title2: CharSequence?,
        val subtitle2: CharSequence?,
        val icon: StepState?,
        hint: CharSequence?,
    ) : StatusItem(null, null, hint, emptyList(), null)
}
