/*
 * Forwards the inProgress flag unchanged to the view model's moveToNextDocument.
 */
package app.sns.viewmodel

internal class MoveToNextDocument(private val viewModel: SNSAppViewModel, private val inProgress: Boolean) {

    suspend fun run() {
        viewModel.moveToNextDocument(inProgress)
    }
}
