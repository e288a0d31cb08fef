/*
 * Feeds inline SVG markup to Glide as a UTF-8 byte stream, delivered synchronously in loadData.
 * Since nothing is opened or left pending, cleanup and cancel do nothing, and the data is reported
 * as local.
 */
package app.svg

import java.io.ByteArrayInputStream
import java.io.InputStream
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

internal class SvgStringFetcher(private val markup: String) : DataFetcher<InputStream> {
    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        callback.onDataReady(ByteArrayInputStream(markup.toByteArray(Charsets.UTF_8)))
    }

    override fun cleanup() = Unit
    override fun cancel() = Unit
    override fun getDataClass(): Class<InputStream> = InputStream::class.java
    override fun getDataSource(): DataSource = DataSource.LOCAL
}
