package api2

import a00.e0_2
import a00.i0_2
import a00.z_2
import android.os.Build
import app.storage.SessionStore
import f00.g_2
import java.util.Collections
import java.util.UUID

/**
 * Interceptor для автоматического добавления заголовков авторизации
 * и идентификации устройства в каждый HTTP запрос
 */
class AuthHeaderInterceptor(val session: SessionStore) : z_2 {

    override fun intercept(chain: z_2.a_2): i0_2 {
        // Получаем данные авторизации из SessionStore
        val authToken = session.authData?.access_token

        // Формируем новый запрос с добавленными заголовками
        val realChain = chain as g_2
        val originalRequest = realChain.f
        val url = originalRequest.b
        val method = originalRequest.c
        val body = originalRequest.e_3
        // The tags are copied so that the rebuilt request carries the same tags as the original.
        val tags: MutableMap<Class<*>, Any> =
            if (originalRequest.f.isEmpty()) LinkedHashMap() else LinkedHashMap(originalRequest.f)
        val headersBuilder = originalRequest.d.l()

        // Добавляем Authorization заголовок если есть токен
        if (!authToken.isNullOrEmpty()) {
            headersBuilder.a("Authorization", "Bearer $authToken")
        }

        // Получаем или генерируем уникальный ID устройства
        val uniqueId = session.userDataPrefs.getString("unique_id", null)
            ?.takeIf { it.isNotEmpty() }
            ?: run {
                // Генерируем новый UUID если его нет
                val newId = UUID.randomUUID().toString()
                val editor = session.userDataPrefs.edit()
                editor.putString("unique_id", newId)
                editor.apply()
                newId
            }

        // Добавляем заголовки идентификации устройства
        headersBuilder.a("X-Device-Id", uniqueId)
        headersBuilder.a("x-device-platform", "Android")
        headersBuilder.a("X-Device-Model", "${Build.MANUFACTURER} ${Build.MODEL}")

        // Checked before building, because the new request needs a URL.
        if (url == null) {
            throw IllegalStateException("url == null")
        }
        val immutableTags: Map<Class<*>, Any> =
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))

        // Выполняем запрос с новыми заголовками
        return realChain.a(e0_2(url, method, headersBuilder.d(), body, immutableTags))
    }
}
