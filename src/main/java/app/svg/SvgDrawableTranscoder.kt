/*
 * Turns a decoded SVG into a Drawable by first rasterising it with SvgBitmapTranscoder. The
 * resulting bitmap is wrapped in a BitmapDrawable built with the context's resources, so it takes
 * their display density.
 */
package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder(private val context: Context): ResourceTranscoder<SVG, Drawable> {

    private val bitmapTranscoder = SvgBitmapTranscoder()

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable> =
        bitmapTranscoder.transcode(toTranscode, options).get().let {
            SimpleResource<Drawable>(BitmapDrawable(context.resources, it))
        }
}
