package api2

import com.google.gson.reflect.TypeToken
import com.landedor.data.remote.response.BaseResponse

/**
 * Общий тип ответа без конкретных данных
 */
class ObjectResponseType : TypeToken<BaseResponse<Any?>>()
