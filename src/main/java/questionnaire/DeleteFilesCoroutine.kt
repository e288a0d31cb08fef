package questionnaire

/**
 * Deletes the given files and publishes either a [DeleteResult] for [payload]
 * or the error.
 */
internal suspend fun QuestionnaireViewModel.deleteFiles(files: List<String>, payload: String) {
    val outcome = infoUseCase.deleteFiles(files)

    // Busy is cleared before the error or the result is published, so observers see the screen
    // idle first.
    if (outcome.isFailure) {
        busy.value = false
        this.reportFileError(outcome.exceptionOrNull() as Exception)
        return
    }

    val deletedIds = outcome.getOrNull()
    if (deletedIds != null) {
        busy.value = false
        pendingEvents.value = DeleteResult(payload, deletedIds)
    }
}
