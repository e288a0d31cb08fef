/*
 * Declares decoding of bodies into values, encoding of values into bodies, and the g_2 whose a()
 * ConverterFactory passes to k_2.b. Default delegates all three to one l_2: decode hands value.e()
 * to c, and encode wraps b's output with the media type via h0_2.create.
 */
package app.converter

import a00.a0_2
import a00.h0_2
import a00.j0_2
import qz.a_2
import qz.g_2
import qz.j_2
import qz.l_2

abstract class FormatConverter {

    abstract fun <T> decode(
        typeRef: a_2<T>,
        value: j0_2,
    ): T

    abstract fun <T> encode(
        mediaType: a0_2,
        typeToken: j_2<in T>,
        value: T,
    ): h0_2

    abstract fun format(): g_2

    class Default(
        private val format: l_2,
    ) : FormatConverter() {

        override fun <T> decode(
            typeRef: a_2<T>,
            value: j0_2,
        ): T {
            return format.c(typeRef, value.e())
        }

        override fun format(): g_2 {
            return format
        }

        override fun <T> encode(
            mediaType: a0_2,
            typeToken: j_2<in T>,
            value: T
        ): h0_2 {
            return h0_2.create(mediaType, format.b(typeToken, value))
        }
    }
}
