package app.svg

import java.io.InputStream

internal class SvgStringLoaderFactory : n6.o_2<String, InputStream> {

    override fun b(multiFactory: n6.r_2): n6.n_2<String, InputStream> = SvgStringLoader()

    override fun a() = Unit

    class SvgStringLoader : n6.n_2<String, InputStream> {

        override fun b(
            model: String,
            width: Int,
            height: Int,
            options: h6.h_2
        ): n6.n_2.a_2<InputStream> =
            n6.n_2.a_2(SvgStringKey(model), SvgStringFetcher(model))

        /**
         * Only models passing the "<svg" check reach this loader; other strings are left to other
         * registered loaders.
         */
        override fun a(model: String): Boolean = uy.s_2.r(model, "<svg", false)
    }
}
