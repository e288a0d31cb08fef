// Stand-in for the identity-verification SDK's picker launcher (the SDK is a third-party
// verification service that no package registry serves): each registered key opens its picker
// activity through the activity's result registry, and its result goes to the key's callback. The
// registrations live while the lifecycle the observer is added to is not destroyed. The questionnaire's
// file fields open the document picker through it (one file or several) for the field named by fieldId.
package com.ixrevan.sns.core.android

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PickerLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    /** A picker: its key, the intent made from the launch's input, and what its result is turned into and handed to. */
    class Callbacks<I, O>(
        val key: String,
        val createIntent: (I) -> Intent,
        val onResult: (O) -> Unit,
        @Suppress("UNCHECKED_CAST")
        val parseResult: (Int, Intent?) -> O = { code, intent -> ResultIntentOf(code, intent) as O },
    )

    private val callbacks = mutableListOf<Callbacks<Any?, Any?>>()
    private val launchers = mutableMapOf<String, Pair<Callbacks<Any?, Any?>, ActivityResultLauncher<Intent>>>()

    /** Registers a picker (before the lifecycle is created, or at once when it already is). */
    @Suppress("UNCHECKED_CAST")
    fun c(picker: Callbacks<*, *>) {
        picker as Callbacks<Any?, Any?>
        callbacks += picker
        if (registered) register(picker)
    }

    /** Opens the picker registered under the key with the launch's input. */
    fun e(key: String, input: Bundle) {
        val (picker, launcher) = launchers[key] ?: return
        launcher.launch(picker.createIntent(input))
    }

    private var registered = false

    /** The questionnaire field the file picker is open for. */
    var fieldId: String? = null

    var multipleFileLauncher: ActivityResultLauncher<Array<String>>? = null

    /** The kinds of file the picker offers: any. */
    val multipleFileInput = arrayOf("*/*")

    private var fileLauncher: ActivityResultLauncher<Array<String>>? = null

    /** The file pickers of the questionnaire: the files picked go with their field's id to [onPicked]. */
    fun files(onPicked: (String, List<Uri>) -> Unit) {
        multipleFileLauncher = registry.register("questionnaire_files", ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            fieldId?.takeIf { uris.isNotEmpty() }?.let { onPicked(it, uris) }
        }
        fileLauncher = registry.register("questionnaire_file", ActivityResultContracts.OpenDocument()) { uri ->
            fieldId?.let { id -> uri?.let { onPicked(id, listOf(it)) } }
        }
    }

    /** Opens the picker for one file of the field [fieldId]. */
    fun selectFile(fieldId: String?) {
        this.fieldId = fieldId
        fileLauncher?.launch(multipleFileInput)
    }

    override fun onCreate(owner: LifecycleOwner) {
        registered = true
        callbacks.forEach(::register)
    }

    private fun register(picker: Callbacks<Any?, Any?>) {
        launchers[picker.key] = picker to registry.register(picker.key, ActivityResultContracts.StartActivityForResult()) {
            picker.onResult(picker.parseResult(it.resultCode, it.data))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launchers.values.forEach { it.second.unregister() }
        launchers.clear()
        multipleFileLauncher?.unregister()
        fileLauncher?.unregister()
        registered = false
    }

    private companion object {
        /** The result intent as it came back, whatever the result code (a cancelled picker may still return one). */
        fun ResultIntentOf(code: Int, intent: Intent?): Intent? = intent
    }
}
