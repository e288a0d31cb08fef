/*
 * Keeps the read screen's state in a LiveData and builds the initial Listening state. Each text is
 * looked up first under a key suffixed with the document type, then under a generic key.
 * `onButtonClicked` reuses `prepare` to return the screen to Listening.
 */
package app.allavo.read

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import api.SdkRepository
import app.applicant2.ReadPassportUseCase
import app.ui2.TextFormatter
import app.core.BaseStatusViewModel
import app.base.SavedStateProperty as SavedArgument

class MrtdReadViewModel(
    savedState: SavedStateHandle,
    val strings: TextFormatter,
    val repository: ReadPassportUseCase,
    sdkRepository: SdkRepository,
) : BaseStatusViewModel(sdkRepository) {
    /**
     * Written with `postValue` both here and from `NfcReadCallback`'s coroutine, which is safe to
     * call from any thread.
     */
    val state = MutableLiveData<ReadState>()
    /**
     * Null when the arguments carry no ARGS_IDDOCTYPE.
     */
    private val idDocTypeArg = SavedArgument<String?>(savedState, "ARGS_IDDOCTYPE", null)

    /**
     * The Listening state has no primary button and offers only skip as its secondary action.
     */
    override fun prepare() {
        state.postValue(
            ReadState.Listening(
                title = resolveText("sns_mrtdscan_title::%s", "sns_mrtdscan_title"),
                subtitle = resolveText("sns_mrtdscan_subtitle::%s", "sns_mrtdscan_subtitle"),
                hint = resolveText("sns_mrtdscan_hint_prepare::%s", "sns_mrtdscan_hint_prepare"),
                secondaryButton = strings.format("sns_mrtdscan_action_skip"),
            )
        )
    }

    /** The error state's retry: back to waiting for the chip. */
    fun onButtonClicked() = prepare()

    /** Looks up the key specific to the document type, falling back to the generic key. */
    fun resolveText(composedKey: String, fallbackKey: String): CharSequence? {
        val idDocType = idDocTypeArg.get()
        // With idDocType "PASSPORT", "sns_mrtdscan_title::%s" becomes
        // "sns_mrtdscan_title::PASSPORT"; when idDocType is null, %s renders "null", giving
        // "sns_mrtdscan_title::null".
        val title = String.format(composedKey, *arrayOf<Any?>(idDocType))
        // The generic key is used only when the formatter returns null for the composed key.
        return strings.format(title) ?: strings.format(fallbackKey)
    }
}
