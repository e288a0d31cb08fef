package app.egl2

import android.opengl.EGL14
import android.util.Log
import app.egl.EglConstants
import app.egl.EglSurface
import app.gl.EglCore

/**
 * Base class for EGL surfaces.
 */
open class EglSurfaceBase(
    /** EglCore this surface is associated with. */
    var core: EglCore,
    var eglSurface: EglSurface
) {

    /** Width of surface, or -1 when it is queried from EGL. */
    var width: Int = -1

    /** Height of surface, or -1 when it is queried from EGL. */
    var height: Int = -1

    /** Make this surface current. */
    fun makeCurrent() {
        // A missing display is only logged at verbose level; eglMakeCurrent below still runs and
        // throws if it fails.
        if (core.display === EglConstants.NO_DISPLAY) {
            Log.v("EglCore", "NOTE: makeSurfaceCurrent w/o display")
        }
        val display = core.display.handle
        val surface = eglSurface.handle
        val context = core.context.handle
        // The same surface is bound for drawing and reading, so glReadPixels reads what was drawn
        // here.
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }
}
