/*
 * Contract for a bitmap cache: trim on memory-level callbacks, look up by key, and store with
 * extras and a level.
 */
package image.cache

import android.graphics.Bitmap

interface BitmapCache {

   fun onTrimMemory(level: Int)

   fun get(key: CacheKeyHolder.CacheKey): CacheKeyHolder.CacheResult?

   fun put2(key: CacheKeyHolder.CacheKey, bitmap: Bitmap, extras: Map<String, Any>, level: Int)
}
