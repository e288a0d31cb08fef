// Stand-in for the identity-verification SDK's custom intro hook (the SDK is a third-party
// verification service that no package registry serves): the host app's factory of a step's intro
// view, shown in the capture screen's sheet instead of the SDK's built-in intro (StateObserver kind 0).
package ui

import android.content.Context
import android.view.View
import app.image.ImageLoaderImpl

class IntroViewSource(@JvmField val factory: Factory) : ImageLoaderImpl {

    fun interface Factory {
        /** The intro of a step (its scene and document type) for a place of a screen; null keeps the built-in one. */
        fun createIntroView(context: Context, step: String, idDocType: String?, scene: String, placement: String): View?
    }
}
