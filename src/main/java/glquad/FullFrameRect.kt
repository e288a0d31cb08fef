package glquad

import android.opengl.GLES20
import buffers.BufferUtils
import app.list.GlUtils
import java.nio.FloatBuffer

/**
 * A viewport-sized quad drawn as a triangle strip.
 */
class FullFrameRect : AbstractQuad() {

    companion object {
        /**
         * A "full" square, extending from -1 to +1 in both dimensions.  When the model/view/projection
         * matrix is identity, this will exactly cover the viewport.
         */
        private val QUAD_COORDS = floatArrayOf(
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f
        )
    }

    private var buffer = BufferUtils.createFloatBuffer(QUAD_COORDS.size).apply {
        // clear() sets position to 0 and limit to capacity after put, so readers start at the
        // first coordinate.
        put(QUAD_COORDS); clear()
    }

    fun draw() {
        GlUtils.checkGlError("glDrawArrays start")
        // Eight floats at two per vertex give four strip vertices, which form two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, buffer.limit() / coordsPerVertex)
        GlUtils.checkGlError("glDrawArrays end")
    }

    override fun getBuffer(): FloatBuffer {
        return buffer
    }
}
