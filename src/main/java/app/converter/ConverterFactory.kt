/*
 * Supplies body converters built on one FormatConverter. Both overrides pass the format's a() and
 * the requested type to k_2.b, then wrap the result with the converter: a in RequestBodyConverter
 * with mediaType, b in ResponseBodyConverter.
 */
package app.converter

import a00.a0_2
import a00.h0_2
import a00.j0_2
import java.lang.reflect.Type
import qz.k_2
import y00.f_2
import y00.y_2

/**
 * Constructs converters for input/output bodies
 */
class ConverterFactory(

    /**
     * Media type of request bodies
     */
    val mediaType: a0_2,

    /**
     * Formatter
     */
    val format: FormatConverter,

) : f_2.a_2() {

    /**
     * Never returns null, so every type gets a request converter.
     */
    override fun a(
        type: Type,
    ): f_2<*, h0_2>? {
        val typeToken = k_2.b(format.format().a(), type)

        return RequestBodyConverter(
            mediaType = mediaType,
            typeToken = typeToken,
            format = format
        )
    }

    override fun b(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: y_2
    ): f_2<j0_2, *>? {
        val typeRef = k_2.b(
            format.format().a(),
            type
        )

        return ResponseBodyConverter(
            type = typeRef,
            converter = format
        )
    }
}
