package api2

import com.google.gson.reflect.TypeToken
import com.landedor.data.remote.response.BaseResponse
import com.landedor.entity.user.AuthData

/**
 * Тип ответа с данными авторизации
 */
class AuthDataResponseType : TypeToken<BaseResponse<AuthData?>>()
