/*
 * Creates and writes files in the app's cache directory, switching to the IO dispatcher for each
 * call and returning the File object in both cases.
 */
package app.cache2

import android.content.Context
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CacheRepositoryImpl(
    private val context: Context,
) : CacheRepository {
    override suspend fun createNewFile(fileName: String) = withContext(Dispatchers.IO) {
        val file = File(context.cacheDir, fileName)
        try {
            // Failures are logged rather than thrown, so the File is returned whether creation
            // failed or the file already existed.
            file.createNewFile()
        } catch (e: Exception) {
            Logger.logException(e)
        }
        file
    }

    override suspend fun addFileToCache(fileName: String, byteArray: ByteArray) = withContext(Dispatchers.IO) {
        val file = File(context.cacheDir, fileName)

        // Opening the stream replaces any existing file of the same name; write errors still
        // propagate after the finally block closes the stream.
        val os = FileOutputStream(file)
        try {
            os.write(byteArray)
        } finally {
            os.flush()
            os.close()
        }
        file
    }

}
