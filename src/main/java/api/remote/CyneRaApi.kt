/*
 * Declares the Retrofit suspend calls for crypto purchase. Four of them POST to the relative path
 * "purchase" and one POSTs to "accounts", and each takes a caller-built RequestBody and returns
 * the decoded BaseResponse wrapper. Unlike CardApi, this interface does not extend ApiService.
 */
package api.remote

import okhttp3.RequestBody

import retrofit2.http.POST
import retrofit2.http.Body

import com.landedor.data.remote.response.BaseResponse
import com.landedor.data.remote.response.SimplePaginationResponse
import com.landedor.data.remote.response.crypto_purchase.CyneRaCalculationNetwork
import com.landedor.data.remote.response.crypto_purchase.CyneRaInfoNetwork
import com.landedor.data.remote.response.crypto_purchase.PaymentUrlResponse
import com.landedor.data.remote.response.crypto_purchase.PurchaseOrderResponse
import com.landedor.entity.crypto_purchase.CyneRaHistoryNetwork

interface CyneRaApi {
    @POST("purchase")
    suspend fun fetchPurchaseInfo(
        @Body requestBody: RequestBody
    ) : BaseResponse<CyneRaInfoNetwork>

    @POST("purchase")
    suspend fun calculatePurchase(
        @Body requestBody: RequestBody
    ) : BaseResponse<CyneRaCalculationNetwork>

    @POST("purchase")
    suspend fun createOrder(
        @Body requestBody: RequestBody
    ) : BaseResponse<PurchaseOrderResponse>

    @POST("purchase")
    suspend fun createPaymentUrl(
        @Body requestBody: RequestBody
    ) : BaseResponse<PaymentUrlResponse>

    /**
     * This is the only call here that does not go to "purchase". Its history entries arrive
     * wrapped in SimplePaginationResponse rather than as a bare list.
     */
    @POST("accounts")
    suspend fun fetchHistory(
        @Body requestBody: RequestBody
    ) : BaseResponse<SimplePaginationResponse<CyneRaHistoryNetwork>>
}
