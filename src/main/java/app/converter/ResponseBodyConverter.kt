package app.converter

import a00.j0_2
import qz.a_2
import y00.f_2

/**
 * Applies a converter to an inbound body
 */
class ResponseBodyConverter<T>(
    val type: a_2<T>,
    val converter: FormatConverter,
) : f_2<j0_2, T> {

    /**
     * Exceptions thrown while decoding reach the caller unchanged.
     */
    override fun a(value: j0_2): T {
        return converter.decode(type, value)
    }
}
