/*
 * Handles a document click: logs the document type's value, then selects the document and opens
 * it, in that order.
 */
package app.sns.viewmodel

import com.ixrevan.sns.core.data.model.Document
import logging.Logger

internal class OnDocumentClicked(
    private val document: Document,
    private val viewModel: SNSAppViewModel
) {

    suspend fun run() {
        Logger.log("A user has clicked on document: ${document.type.value}")
        viewModel.selectDocument(document)
        viewModel.openDocument(document)
    }
}
