/*
 * Gives Glide a loader that accepts only String models starting with "<svg" and serves them
 * through SvgStringFetcher, keyed by the whole markup, so identical markup shares a cache key.
 */
package app.svg

import java.io.InputStream
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey as SvgStringKey

internal class SvgStringLoaderFactory : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> = SvgStringLoader()

    override fun teardown() = Unit

    class SvgStringLoader : ModelLoader<String, InputStream> {

        override fun buildLoadData(
            model: String,
            width: Int,
            height: Int,
            options: Options
        ): ModelLoader.LoadData<InputStream> =
            ModelLoader.LoadData(SvgStringKey(model), SvgStringFetcher(model))

        /**
         * The match is case-sensitive. For example, "<svg width=..." matches, while "<SVG" or "
         * <svg" does not and is left to other String loaders.
         */
        override fun handles(model: String): Boolean = model.startsWith("<svg", false)
    }
}
