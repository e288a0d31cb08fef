/*
 * Wraps an OpenGL ES texture name together with its target and texture unit. By default this is an
 * external OES texture on unit 0. Without an id it generates a new texture and sets filtering and
 * clamping. With an id it adopts the existing texture untouched. Every GL call here needs a
 * current GL context on the calling thread.
 */
package app.texture

import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.list.GlUtils.checkGlError
import javax.microedition.khronos.opengles.GL10

class Texture(
    private val textureUnit: Int = GLES20.GL_TEXTURE0,
    private val target: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
    id: Int? = null
) {

    val width: Int? = null
    val height: Int? = null
    val format: Int? = null
    val type: Int? = null

    /**
     * A given id is used as is. Otherwise one name is generated into a one-element array and read
     * back.
     */
    val textureId: Int = id ?: IntArray(1).also {
        GLES20.glGenTextures(1, it, 0)
        checkGlError("glGenTextures")
    }[0]

    init {
        if (id == null) {
            val internalFormat: Int? = null
            bind()
            if (width != null && height != null && format != null) {
                if (internalFormat != null && type != null) {
                    GLES20.glTexImage2D(
                        target,
                        0,
                        internalFormat,
                        width,
                        height,
                        0,
                        format,
                        type,
                        null
                    )
                }
            }

            // Minification uses nearest sampling, magnification uses linear, and both axes clamp
            // to the edge.
            GLES20.glTexParameterf(target, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST.toFloat())
            GLES20.glTexParameterf(target, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR.toFloat())
            GLES20.glTexParameteri(target, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(target, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE)
            checkGlError("glTexParameter")
            unbind()
        }
    }

    fun bind() {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, textureId)
        checkGlError("bind")
    }

    /**
     * After unbinding, the active unit goes back to 0, so later code does not inherit this
     * texture's unit.
     */
    fun unbind() {
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        checkGlError("unbind")
    }
}
