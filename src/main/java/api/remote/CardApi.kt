/*
 * Declares the Retrofit suspend calls for card operations. All nine POST a caller-built body to
 * the same relative path "card", so the path never tells them apart and the body carries every
 * per-call input. Each call returns the decoded response wrapper, or throws when the HTTP status
 * is not successful.
 */
package api.remote

import okhttp3.RequestBody
import okhttp3.FormBody

import retrofit2.http.POST
import retrofit2.http.Body

import com.landedor.data.remote.response.BaseResponse
import com.landedor.data.remote.response.SimpleResponse
import com.landedor.entity.CardLimitNetwork
import com.landedor.entity.card.Card
import com.landedor.entity.card.CardDepositInfo
import com.landedor.entity.card.CardNotificationPhoneResponse
import com.landedor.entity.card.CardOrderInfo
import com.landedor.entity.card.CardTransactionsResponse

interface CardApi : ApiService {
    @POST("card")
    suspend fun openCard(@Body requestBody: RequestBody): BaseResponse<Card>

    /**
     * Unlike the other calls here, this one and updateLimits take a FormBody, so the request goes
     * out form-encoded. Both decode their result as a list of CardLimitNetwork.
     */
    @POST("card")
    suspend fun getLimits(@Body formBody: FormBody): BaseResponse<List<CardLimitNetwork>>

    @POST("card")
    suspend fun updateLimits(@Body formBody: FormBody): BaseResponse<List<CardLimitNetwork>>

    @POST("card")
    suspend fun blockCard(@Body requestBody: RequestBody): SimpleResponse

    @POST("card")
    suspend fun unblockCard(@Body requestBody: RequestBody): SimpleResponse

    @POST("card")
    suspend fun updateNotificationPhone(@Body requestBody: RequestBody): BaseResponse<CardNotificationPhoneResponse>

    @POST("card")
    suspend fun orderCard(@Body requestBody: RequestBody): BaseResponse<CardOrderInfo>

    @POST("card")
    suspend fun getDepositInfo(@Body requestBody: RequestBody): BaseResponse<CardDepositInfo>

    @POST("card")
    suspend fun getTransactions(@Body requestBody: RequestBody): BaseResponse<CardTransactionsResponse>
}
