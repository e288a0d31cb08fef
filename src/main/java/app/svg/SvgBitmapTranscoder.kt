package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import java.util.Stack

class SvgBitmapTranscoder : v6.d_2<f7.f_2, Bitmap> {

    /**
     * Renders the document into a Picture, then rasterises that Picture into an ARGB_8888 bitmap
     * of the computed size.
     */
    override fun e(toTranscode: j6.w_2<f7.f_2>, options: h6.h_2): j6.w_2<Bitmap> {
        val svg: f7.f_2 = toTranscode.get()

        // A non-positive d() falls back to the c() rectangle width, e.g. d() of 0 with left 10 and
        // right 34 gives 24.
        val width: Int = svg.d().toInt().takeIf { it > 0 }
            ?: (svg.c().right - svg.c().left).toInt()

        val height: Int = svg.b().toInt().takeIf { it > 0 }
            ?: (svg.c().bottom - svg.c().top).toInt()

        val picture = Picture()
        val canvas: Canvas = picture.beginRecording(width, height)

        val bounds = f7.f_2.a_2(0f, 0f, width.toFloat(), height.toFloat())
        // Отрисовка документа в пределах bounds
        val renderer = f7.g_2(canvas)
        renderer.b = svg
        val root = svg.a
        // With no root the message goes to Y, and the result is a blank bitmap of the same size.
        if (root == null) {
            f7.g_2.Y("Nothing to render. Document is empty.")
        } else {
            val viewBox = root.p
            val aspectRatio = root.o
            renderer.c = f7.g_2.g_3()
            renderer.d = Stack()
            renderer.U(renderer.c, f7.f_2.c0.a())
            val state = renderer.c
            state.f = null
            state.h = false
            renderer.d.push(f7.g_2.g_3(state))
            renderer.f = Stack()
            renderer.e_3 = Stack()
            val rootFlag = root.d
            if (rootFlag != null) {
                renderer.c.h = rootFlag
            }
            renderer.R()
            val viewport = f7.f_2.a_2(bounds)
            val rootWidth = root.s
            if (rootWidth != null) {
                viewport.c = rootWidth.c(renderer, viewport.c)
            }
            val rootHeight = root.t
            if (rootHeight != null) {
                viewport.d = rootHeight.c(renderer, viewport.d)
            }
            renderer.I(root, viewport, viewBox, aspectRatio)
            renderer.Q()
        }

        picture.endRecording()

        val drawable = PictureDrawable(picture)
        // createBitmap throws IllegalArgumentException when width or height ends up zero or
        // negative.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        Canvas(bitmap).drawPicture(drawable.picture)

        return p6.b_2(bitmap)
    }
}
