package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.graphics.RectF
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {

    /**
     * Renders the document into a Picture, then rasterises that Picture into an ARGB_8888 bitmap
     * of the computed size.
     */
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Bitmap> {
        val svg: SVG = toTranscode.get()

        // A non-positive document width falls back to the view box width, e.g. a width of 0 with left 10 and
        // right 34 gives 24.
        val width: Int = svg.documentWidth.toInt().takeIf { it > 0 }
            ?: (svg.documentViewBox.right - svg.documentViewBox.left).toInt()

        val height: Int = svg.documentHeight.toInt().takeIf { it > 0 }
            ?: (svg.documentViewBox.bottom - svg.documentViewBox.top).toInt()

        val picture = Picture()
        val canvas: Canvas = picture.beginRecording(width, height)

        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Отрисовка документа в пределах bounds
        // With no root element the library logs "Nothing to render. Document is empty." and the
        // result is a blank bitmap of the same size.
        svg.renderToCanvas(canvas, bounds)

        picture.endRecording()

        val drawable = PictureDrawable(picture)
        // createBitmap throws IllegalArgumentException when width or height ends up zero or
        // negative.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        Canvas(bitmap).drawPicture(drawable.picture)

        return SimpleResource(bitmap)
    }
}
