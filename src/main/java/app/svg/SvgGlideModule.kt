package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.InputStream

class SvgGlideModule : x6.d_2() {
    override fun b(
        context: Context,
        glide: com.bumptech.glide.c_2,
        registry: com.bumptech.glide.h_2
    ) {
        registry.let {
            it.h(f7.f_2::class.java, Drawable::class.java, SvgDrawableTranscoder(context))
            it.h(f7.f_2::class.java, Bitmap::class.java, SvgBitmapTranscoder())

            val factory = SvgStringLoaderFactory()
            val loaderRegistry = it.a
            // Both locks stay held while the String factory is added and b.a() runs, so other
            // holders never see a partial update.
            synchronized(loaderRegistry) {
                val multiFactory = loaderRegistry.a
                synchronized(multiFactory) {
                    multiFactory.a(String::class.java, InputStream::class.java, factory, false)
                }
                loaderRegistry.b.a()
            }
            // Streams from either source, network or in-memory markup, are handled by
            // SvgStreamDecoder.
            it.b(InputStream::class.java, f7.f_2::class.java, SvgStreamDecoder())
        }
    }
}
