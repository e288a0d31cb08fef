/*
 * Declares suspending operations that create or write named files, each returning a nullable File.
 */
package app.cache2

import java.io.File

internal interface CacheRepository {

    suspend fun createNewFile(fileName: String): File?

    suspend fun addFileToCache(fileName: String, byteArray: ByteArray): File?

}
