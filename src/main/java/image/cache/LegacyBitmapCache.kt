/*
 * Cache contract like BitmapCache but without a level on put, with an operator get so lookups can
 * be written as cache[key].
 */
package image.cache

import android.graphics.Bitmap

interface LegacyBitmapCache {

   fun onTrimMemory(level: Int)

   operator fun get(key: CacheKeyHolder.CacheKey): CacheKeyHolder.CacheResult?
   fun put(key: CacheKeyHolder.CacheKey, bitmap: Bitmap, extras: Map<String, Any>)
}
