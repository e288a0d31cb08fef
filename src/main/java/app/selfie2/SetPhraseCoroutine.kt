/*
 * Fills the view model's phrase and pushes it to uiState. It first reads initMetadata from the
 * fetched config under selfiePhrase_<phraseKey>; if that leaves the phrase null or blank, it falls
 * back to the step's resource string, then the defaults one.
 */
package app.selfie2

import app.domain.GetConfigUseCase
import app.identity2.AppConfig
import util.either.Either
import kotlinx.coroutines.CoroutineScope
import selfie.SelfieViewModel

class SetPhraseCoroutine(
    private val viewModel: SelfieViewModel,
    private val phraseKey: String?,
    private val stepName: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val configResult = viewModel.getConfigUseCase(GetConfigUseCase.Params())

        // A failed config result leaves any phrase already on the view model in place.
        val appConfig = (configResult as? Either.Right<AppConfig>)?.value

        if (appConfig != null) {
            val configKey = SetPhraseCoroutine.CONFIG_PHRASE_KEY.format(phraseKey)

            viewModel.phrase = appConfig.initMetadata?.get(configKey)
        }

        if (viewModel.phrase.isNullOrBlank()) {
            val stepKey = SetPhraseCoroutine.DATA_PHRASE_KEY.format(stepName)
            val defaultKey = SetPhraseCoroutine.DATA_PHRASE_KEY.format("defaults")

            // Step-specific phrases first, then the default ones
            val rawPhrase = viewModel.resources.get(stepKey) ?: viewModel.resources.get(defaultKey)

            // Entries are separated by semicolons: "a;b;c" yields one of three at random. split
            // never returns an empty list, and a missing resource gives an empty phrase.
            val phrase = rawPhrase
                ?.split(";")
                ?.random()
                .orEmpty()

            viewModel.phrase = phrase
        }

        if (viewModel.phrase != null) {
            viewModel.uiState.set(viewModel.phrase!!)
        }
    }

    companion object {
        private const val CONFIG_PHRASE_KEY = "selfiePhrase_%s"
        private const val DATA_PHRASE_KEY = "sns_step_%s_recording_readAloudText"
    }
}
