/*
 * Function object that forwards a selected document to the fragment's view model as a one-shot
 * event.
 */
package app.ui.status

import app.form2.ConsumableEvent
import com.ixrevan.sns.core.data.model.Document

internal class DocumentSelectedHandler(
    private val fragment: ApplicantStatusFragment
) : (Document) -> Unit {

    override fun invoke(document: Document) {
        fragment.getStatusViewModel().documentEvent.post(ConsumableEvent(document))
    }
}
