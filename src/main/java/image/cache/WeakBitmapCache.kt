/*
 * Stores bitmaps per key through weak references, keeping each key's entries ordered by descending
 * level. put2 inserts or replaces an entry, get returns the highest-level bitmap that is still
 * alive, and removeStaleEntries drops cleared entries and emptied keys. Cleanup runs on strong
 * trim-memory signals and on the get or put2 call that follows ten others since the last cleanup.
 */
package image.cache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * Thread-safe bitmap cache that holds its bitmaps only through weak references.
 */
class WeakBitmapCache : BitmapCache {

   @JvmField
   val entries = LinkedHashMap<CacheKeyHolder.CacheKey, ArrayList<CacheEntry>>()

   @JvmField
   var lastOperationCount = 0

   class CacheEntry(
      @JvmField val identityHash: Int,
      @JvmField val bitmapRef: WeakReference<Bitmap>,
      @JvmField val extras: Map<String, Any>,
      @JvmField val level: Int
   )

   @Synchronized
   override fun onTrimMemory(level: Int) {
      if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
         removeStaleEntries()
      }
   }

   @Synchronized
   override fun get(key: CacheKeyHolder.CacheKey): CacheKeyHolder.CacheResult? {
      var result: CacheKeyHolder.CacheResult? = null
      val existingEntries = entries[key] ?: return null
      // Because of the ordering, the first live bitmap found is the highest-level one; cleared
      // references are skipped, and null is returned if all of them are cleared.
      for (entry in existingEntries) {
         val bitmap = entry.bitmapRef.get()
         result = bitmap?.let { CacheKeyHolder.CacheResult(bitmap, entry.extras) }
         if (result != null) break
      }
      // The call that finds the counter at 10 triggers cleanup, and removeStaleEntries resets the
      // counter to 0.
      if (lastOperationCount++ >= 10)
         removeStaleEntries()
      return result
   }

   @Synchronized
   override fun put2(key: CacheKeyHolder.CacheKey, bitmap: Bitmap, extras: Map<String, Any>, level: Int) {
      val existingEntries = entries.getOrPut(key) { ArrayList() }
      val bitmapHash = System.identityHashCode(bitmap)
      val cacheEntry = CacheEntry(bitmapHash, WeakReference(bitmap), extras, level)

      // entries stay ordered by descending level
      var i = 0
      val n = existingEntries.size
      // Example: levels [5, 3, 1] and a new bitmap at level 3: index 0 is skipped, index 1 holds
      // another bitmap, so the entry is inserted there, giving [5, 3new, 3, 1].
      while (i < n) {
         val existing = existingEntries[i]
         when (cacheEntry.level < existing.level) {
            true -> i++
            else -> {
               // if the same bitmap is already stored at this position, just replace its entry
               if (existing.identityHash == cacheEntry.identityHash
                  && existing.bitmapRef.get() === bitmap) {
                  existingEntries[i] = cacheEntry
                  break
               }
               existingEntries.add(i, cacheEntry)
               break
            }
         }
      }
      // Reached only when every existing level was higher than the new one, including an empty
      // list.
      if (i == n) existingEntries.add(cacheEntry)

      if (lastOperationCount++ >= 10)
         removeStaleEntries()
   }

   /**
    * get, put2 and onTrimMemory call this while holding the instance lock.
    */
   fun removeStaleEntries() {
      lastOperationCount = 0
      val iterator = entries.values.iterator()
      while (iterator.hasNext()) {
         val array = iterator.next()
         if (array.size <= 1) {
            if (array.firstOrNull()?.bitmapRef?.get() == null)
               iterator.remove()
         } else {
            var numRemoved = 0

            var i = 0
            val size = array.size
            while (i < size) {
               // every removal shifts the remaining entries one index to the left
               val entry = array[i - numRemoved]
               if (entry.bitmapRef.get() == null) {
                  array.removeAt(i - numRemoved)
                  ++numRemoved
               }
               ++i
            }

            if (array.isEmpty()) iterator.remove()
         }
      }
   }
}
