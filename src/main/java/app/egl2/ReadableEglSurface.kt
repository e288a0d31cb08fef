/*
 * Reads back the pixels of the current EGL surface and writes them to a stream as a compressed
 * bitmap. writeBitmap checks that the surface is current, takes its size from the width and height
 * fields or from EGL when they are -1, and reads RGBA bytes with glReadPixels. It then copies them
 * into a bitmap, compresses it and recycles it.
 */
package app.egl2

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.GLES20
import app.egl.EglConstants
import app.egl.EglContext
import app.egl.EglSurface
import app.gl.EglCore
import app.gl.GlUtils
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An [EglSurfaceBase] with which pixel values can be read.
 */
abstract class ReadableEglSurface(
    core: EglCore,
    eglSurface: EglSurface
) : EglSurfaceBase(core, eglSurface) {

    /**
     * Reads the pixels of this surface, which has to be current, and writes them to [stream]
     * as a bitmap compressed in [format].
     */
    fun writeBitmap(stream: OutputStream, format: Bitmap.CompressFormat) {
        // glReadPixels reads whatever draw surface is current, so reading while another context or
        // surface is current would copy the wrong pixels; this check fails fast instead.
        val isCurrent = core.context == EglContext(EGL14.eglGetCurrentContext()) &&
            eglSurface == EglSurface(EGL14.eglGetCurrentSurface(EglConstants.EGL_DRAW))
        if (!isCurrent) {
            throw RuntimeException("Expected EGL context/surface is not current")
        }
        val w = if (width >= 0) width else {
            val surfaceWidth = IntArray(1)
            EGL14.eglQuerySurface(core.display.handle, eglSurface.handle, EglConstants.EGL_WIDTH, surfaceWidth, 0)
            surfaceWidth[0]
        }
        val h = if (height >= 0) height else {
            val surfaceHeight = IntArray(1)
            EGL14.eglQuerySurface(core.display.handle, eglSurface.handle, EglConstants.EGL_HEIGHT, surfaceHeight, 0)
            surfaceHeight[0]
        }
        // Four bytes per pixel, so a 1080 by 1920 surface needs 8,294,400 bytes.
        val buf = ByteBuffer.allocateDirect(w * h * 4).apply { order(ByteOrder.LITTLE_ENDIAN) }
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf)
        GlUtils.checkGlError("glReadPixels")
        // copyPixelsFromBuffer reads from the buffer's current position, so the position is reset
        // to 0.
        buf.rewind()
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(buf)
        bitmap.compress(format, 90, stream)
        bitmap.recycle()
    }
}
