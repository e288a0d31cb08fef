package app.converter

import a00.a0_2
import a00.h0_2
import qz.j_2
import y00.f_2

/**
 * Applies a converter to an outbound body
 */
class RequestBodyConverter<T>(
    val mediaType: a0_2,
    val typeToken: j_2<in T>,
    val format: FormatConverter,
) : f_2<T, h0_2> {

    /**
     * Every outbound body is labelled with the single media type given here.
     */
    override fun a(value: T): h0_2 {
        return format.encode(mediaType, typeToken, value)
    }
}
