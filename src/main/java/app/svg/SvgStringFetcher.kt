package app.svg

import java.io.ByteArrayInputStream
import java.io.InputStream

internal class SvgStringFetcher(private val markup: String) : com.bumptech.glide.load.data.d_2<InputStream> {
    override fun e(
        priority: com.bumptech.glide.g_2,
        callback: com.bumptech.glide.load.data.d_2.a_2<in InputStream>
    ) {
        // The markup is already in memory, so the stream is delivered at once and the source
        // reports LOCAL.
        callback.f(ByteArrayInputStream(markup.toByteArray(uy.b_2.b)))
    }

    override fun b() = Unit
    override fun cancel() = Unit
    override fun a(): Class<InputStream> = InputStream::class.java
    override fun d(): h6.a_2 = h6.a_2.LOCAL
}
