package app.egl2

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.view.Surface
import app.egl.EglConstants
import app.gl.EglCore

/** EGL window surface created from an Android [Surface] or [SurfaceTexture]. */
class WindowEglSurface : ReadableEglSurface {

    /**
     * A Surface passed in is owned here and released together with the EGL surface.
     */
    constructor(core: EglCore, surface: Surface) : super(core, core.createWindowSurface(surface)) {
        this.surface = surface
        this.ownsSurface = true
    }

    /**
     * The SurfaceTexture is not kept, so releaseSurface never releases it.
     */
    constructor(core: EglCore, surfaceTexture: SurfaceTexture): super(core, core.createWindowSurface(surfaceTexture))

    /** The Android surface this was created from, if any. */
    var surface: Surface? = null

    /** Whether [releaseSurface] also releases [surface]. */
    var ownsSurface: Boolean = false

    /** Destroys the EGL surface and, if owned, releases the Android surface. */
    fun releaseSurface() {
        EGL14.eglDestroySurface(core.display.handle, eglSurface.handle)
        // Cleared so the destroyed handle is not used again, and the size falls back to unset.
        eglSurface = EglConstants.NO_SURFACE
        height = -1
        width = -1
        if (ownsSurface) {
            surface?.release()
            surface = null
        }
    }
}
