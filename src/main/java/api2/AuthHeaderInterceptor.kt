package api2

import okhttp3.Interceptor as z_2
import okhttp3.Response as i0_2
import android.os.Build
import app.storage.SessionStore
import java.util.UUID

/**
 * Interceptor для автоматического добавления заголовков авторизации
 * и идентификации устройства в каждый HTTP запрос
 */
class AuthHeaderInterceptor(val session: SessionStore) : z_2 {

    override fun intercept(chain: z_2.Chain): i0_2 {
        // Получаем данные авторизации из SessionStore
        val authToken = session.getAuthData()?.access_token

        // Формируем новый запрос с добавленными заголовками
        val originalRequest = chain.request()
        val headersBuilder = originalRequest.headers.newBuilder()

        // Добавляем Authorization заголовок если есть токен
        if (!authToken.isNullOrEmpty()) {
            headersBuilder.add("Authorization", "Bearer $authToken")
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
        headersBuilder.add("X-Device-Id", uniqueId)
        headersBuilder.add("x-device-platform", "Android")
        headersBuilder.add("X-Device-Model", "${Build.MANUFACTURER} ${Build.MODEL}")

        // Выполняем запрос с новыми заголовками
        // newBuilder keeps the URL, method, body and tags of the original request.
        return chain.proceed(originalRequest.newBuilder().headers(headersBuilder.build()).build())
    }
}
