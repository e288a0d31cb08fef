/*
 * Registers an SVG pipeline with Glide. String markup is turned into an InputStream, streams are
 * decoded into SVG documents, and those documents are transcoded on request into either a Bitmap
 * or a Drawable.
 */
package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.InputStream
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.LibraryGlideModule
import com.caverock.androidsvg.SVG

class SvgGlideModule : LibraryGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        registry.let {
            it.register(SVG::class.java, Drawable::class.java, SvgDrawableTranscoder(context))
            it.register(SVG::class.java, Bitmap::class.java, SvgBitmapTranscoder())

            val factory = SvgStringLoaderFactory()
            // Prepended, so markup strings reach this loader before the default String loaders.
            it.prepend(String::class.java, InputStream::class.java, factory)
            it.append(InputStream::class.java, SVG::class.java, SvgStreamDecoder())
        }
    }
}
