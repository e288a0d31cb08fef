/*
 * Downloads a media URL into an ExoPlayer cache and suspends until the cache reports the whole
 * resource written, then returns the same URL. prefetch builds a DataSpec covering the resource
 * and runs a CacheWriter over the given CacheDataSource. The nested listener resumes the coroutine
 * from the writer's progress callbacks.
 */
package media.prefetch

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.google.android.exoplayer2.upstream.DataSpec as n_2
import com.google.android.exoplayer2.upstream.cache.CacheDataSource as c_2
import com.google.android.exoplayer2.upstream.cache.CacheWriter as j_2

class MediaPrefetcher(val player: c_2) {

    suspend fun prefetch(url: String): String =
        suspendCoroutine { continuation ->
            try {
                // Position 0 with length -1 asks for the resource from its start to its end.
                val dataSourceContainter = n_2(
                    Uri.parse(url),
                    0L,
                    -1L
                )
                j_2(
                    player,
                    dataSourceContainter,
                    null,
                    PrefetchProgressListener(
                        continuation,
                        url
                    )
                ).cache()

            } catch (exc: Throwable) {
                // Only exceptions thrown while building the objects or calling cache() arrive here.
                continuation.resumeWithException(exc)
            }
        }

    class PrefetchProgressListener(
        private val continuation: Continuation<String>,
        private val url: String
    ) : j_2.ProgressListener {
        override fun onProgress(totalBytes: Long, bytesCached: Long, newBytesCached: Long) {
            // Resumes once the cached bytes reach the total, for example totalBytes 5000 and
            // bytesCached 5000.
            if (bytesCached == totalBytes) {
                continuation.resume(url)
            }
        }
    }

}
