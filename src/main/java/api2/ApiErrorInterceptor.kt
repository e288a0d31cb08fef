package api2

import a00.i0_2
import a00.z_2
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
import f00.g_2
import p00.e
import java.io.EOFException
import kotlin.math.min

/**
 * Interceptor для обработки ошибок от сервера
 * Анализирует JSON ответ и выбрасывает соответствующие throwable исключения
 */
object ApiErrorInterceptor : z_2 {

    val gson: Gson = GsonBuilder().create()

    override fun intercept(chain: z_2.a_2): i0_2 {
        val realChain = chain as g_2
        val response = realChain.a(realChain.f)

        // Прочитаем тело ответа через peek(), не расходуя исходный поток
        val peekSource = response.h.c().peek()
        val buffer = e()
        // прочитать до 4096 байт
        peekSource.F0(4096)
        val available = min(4096L, peekSource.g().b)
        var toRead = available
        while (toRead > 0L) {
            val read = peekSource.x(buffer, toRead)
            // The source ended before the byte count it reported as buffered.
            if (read == -1L) throw EOFException()
            toRead -= read
        }

        val bodyString = buffer.use { buf ->
            val charset = response.h.b()?.a(uy.b_2.b) ?: uy.b_2.b
            buf.v0(b00.d_2.t(buf, charset))
        }

        // Попытаемся распарсить JSON
        val baseResponse = try {
            gson.fromJson<BaseResponse<Any?>>(bodyString, ObjectResponseType().b)
        } catch (e: Throwable) {
            null
        } ?: return response

        // Если двухфакторная аутентификация требуется
        if (baseResponse.is2faVerified == false) {
            val data = try {
                gson.fromJson<BaseResponse<AuthData?>>(bodyString, AuthDataResponseType().b).nullableData
            } catch (e: Throwable) {
                // If AuthData does not parse, the exception is still thrown, with null data.
                null
            }
            throw TwoStepAuthorizationThrowable(data)
        }

        // Успешный статус: проверяем, не требуется ли верификация
        if (baseResponse.status == 1) {
            // A success passes through unless needKYCLevel is positive and the error code is 577.
            val needKyc = baseResponse.needKYCLevel ?: return response
            if (needKyc <= 0) return response
            val errorCode = baseResponse.error?.code
            if (errorCode == 577) {
                // error is non-null here because its code matched 577.
                throw VerificationThrowable(needKyc, baseResponse.mess, baseResponse.error!!.text)
            }
            return response
        }

        // Обработка ошибок по коду
        val errorCode = baseResponse.error?.code
        when (errorCode) {
            423 -> throw AccountDeletedThrowable
            1000 -> throw LogoutThrowable
            1010 -> throw MailVerificationThrowable
            765 -> {
                // The level defaults to 1 when the server omits it.
                val kycLevel = baseResponse.needKYCLevel ?: 1
                throw NeedVerificationThrowable(kycLevel)
            }

            721 -> throw NoCardThrowable
            // 736 passes through like a success. Any other code, including a missing one, ends in
            // DefaultThrowable.
            736 -> return response
        }

        // Если ни один из кейсов выше не сработал — кидаем общий DefaultThrowable
        throw DefaultThrowable(
            baseResponse.error?.text,
            baseResponse.error?.code,
            baseResponse.needKYCLevel
        )
    }
}
