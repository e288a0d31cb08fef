package media.prefetch

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import y9.n_2
import z9.c_2
import z9.j_2

class MediaPrefetcher(val player: c_2) {

    /**
     * Suspends until the listener reports the whole resource cached, then returns the same url.
     */
    suspend fun prefetch(url: String): String =
        suspendCoroutine { continuation ->
            try {
                val dataSourceContainter = n_2(
                    Uri.parse(url),
                    0L,
                    -1L
                )
                j_2(
                    player,
                    dataSourceContainter,
                    PrefetchProgressListener(
                        continuation,
                        url
                    )
                ).a()

            } catch (exc: Throwable) {
                // Only exceptions thrown while building the objects or calling a() arrive here.
                continuation.resumeWithException(exc)
            }
        }

    class PrefetchProgressListener(
        private val continuation: Continuation<String>,
        private val url: String
    ) : j_2.a_2 {
        override fun a(bytesCached: Long, totalBytes: Long) {
            // suspendCoroutine allows one resume, so a second equal report would throw
            // IllegalStateException.
            if (bytesCached == totalBytes) {
                continuation.resume(url)
            }
        }
    }

}
