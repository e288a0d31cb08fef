/*
 * Turns JSON error replies from the server into app-specific throwables inside the OkHttp chain.
 * Each response is parsed as a BaseResponse from a peeked copy of its body, so a response that
 * passes through can still be read by the caller. Checks run in a fixed order: the two-step flag,
 * then status 1, then the error code, with DefaultThrowable for anything left. The response is
 * closed before every throw.
 */
package api2

import okhttp3.Interceptor as z_2
import okhttp3.Response as i0_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.landedor.data.remote.response.BaseResponse
import com.landedor.entity.throwables.AccountDeletedThrowable
import com.landedor.entity.throwables.DefaultThrowable
import com.landedor.entity.throwables.LogoutThrowable
import com.landedor.entity.throwables.MailVerificationThrowable
import com.landedor.entity.throwables.NeedVerificationThrowable
import com.landedor.entity.throwables.NoCardThrowable
import com.landedor.entity.throwables.TwoStepAuthorizationThrowable
import com.landedor.entity.throwables.VerificationThrowable
import com.landedor.entity.user.AuthData

/**
 * Interceptor для обработки ошибок от сервера
 * Анализирует JSON ответ и выбрасывает соответствующие throwable исключения
 */
object ApiErrorInterceptor : z_2 {

    val gson: Gson = GsonBuilder().create()

    override fun intercept(chain: z_2.Chain): i0_2 {
        val response = chain.proceed(chain.request())

        // Прочитаем тело ответа через peek(), не расходуя исходный поток: не больше 4096 байт
        val bodyString = response.peekBody(4096).string()

        // Попытаемся распарсить JSON
        val baseResponse = try {
            // A body that Gson cannot parse, such as one cut at the 4096-byte peek limit, throws
            // here and the response is passed on unchanged.
            gson.fromJson<BaseResponse<Any?>>(bodyString, ObjectResponseType().type)
        } catch (e: Throwable) {
            null
        } ?: return response

        // Если двухфакторная аутентификация требуется
        if (baseResponse.is2faVerified == false) {
            // The body is parsed again with the AuthData type so the throwable can carry auth
            // data; if that parse fails it still throws, with null data.
            val data = try {
                gson.fromJson<BaseResponse<AuthData?>>(bodyString, AuthDataResponseType().type).nullableData
            } catch (e: Throwable) {
                null
            }
            response.close()
            throw TwoStepAuthorizationThrowable(data)
        }

        // Успешный статус: проверяем, не требуется ли верификация
        if (baseResponse.status == 1) {
            // A success only becomes an error when a positive KYC level is needed and the code is
            // 577; level 2 with code 577 throws VerificationThrowable(2, ...), while level 0 or a
            // null level passes.
            val needKyc = baseResponse.needKYCLevel ?: return response
            if (needKyc <= 0) return response
            val errorCode = baseResponse.error?.code
            if (errorCode == 577) {
                response.close()
                // error cannot be null here, because its code just matched 577.
                throw VerificationThrowable(needKyc, baseResponse.mess, baseResponse.error!!.text)
            }
            return response
        }

        // Обработка ошибок по коду
        val errorCode = baseResponse.error?.code
        when (errorCode) {
            423 -> { response.close(); throw AccountDeletedThrowable }
            1000 -> { response.close(); throw LogoutThrowable }
            1010 -> { response.close(); throw MailVerificationThrowable }
            765 -> {
                // A 765 reply without a level asks for level 1.
                val kycLevel = baseResponse.needKYCLevel ?: 1
                response.close()
                throw NeedVerificationThrowable(kycLevel)
            }

            721 -> { response.close(); throw NoCardThrowable }
            736 -> return response
        }

        // Если ни один из кейсов выше не сработал — кидаем общий DefaultThrowable
        response.close()
        // This covers every other code, including a missing error object, which gives null text
        // and code.
        throw DefaultThrowable(
            baseResponse.error?.text,
            baseResponse.error?.code,
            baseResponse.needKYCLevel
        )
    }
}
