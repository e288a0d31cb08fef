package api2

import com.landedor.data.remote.response.BaseResponse
import com.landedor.entity.user.AuthData

/**
 * Тип ответа с данными авторизации
 */
class AuthDataResponseType : yf.a_2<BaseResponse<AuthData?>>()
