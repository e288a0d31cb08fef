package api2

import com.landedor.data.remote.response.BaseResponse

/**
 * Общий тип ответа без конкретных данных
 */
class ObjectResponseType : yf.a_2<BaseResponse<Any?>>()
