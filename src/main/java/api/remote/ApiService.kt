/*
 * Declares the Retrofit contract the app uses to talk to its backend: each method is a suspending
 * POST whose request body is sent unchanged through the a_2 annotation, and whose reply is parsed
 * by the Retrofit converter into the declared return type. The paths fall into a few endpoints,
 * and most endpoints are shared by many methods, so the server can only tell which operation is
 * wanted from the contents of the body, not from the URL. Data-returning calls are wrapped in
 * BaseResponse<T>, while calls that only report an outcome return SimpleResponse. Retrofit builds
 * the implementation at runtime from these annotations.
 */
package api.remote

import okhttp3.RequestBody as h0_2
import okhttp3.FormBody as u_2

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

import com.landedor.data.remote.response.BaseResponse
import com.landedor.data.remote.response.SimplePaginationResponse
import com.landedor.data.remote.response.SimpleResponse
import com.landedor.data.remote.response.exchange_rate.ExchangeRateNetwork
import com.landedor.data.remote.response.replenishment.ReplenishmentInfoNetwork
import com.landedor.data.remote.response.user.ReferralsStatisticNetwork
import com.landedor.entity.CheckAddressData
import com.landedor.entity.LoanTextNetwork
import com.landedor.entity.ServicesFeatureToggleNetwork
import com.landedor.entity.Term
import com.landedor.entity.TextItem
import com.landedor.entity.VerifyToken
import com.landedor.entity.LandedorRepayResponse
import com.landedor.entity.account.AccountNetwork
import com.landedor.entity.account.AccountSettings
import com.landedor.entity.account.Accounts
import com.landedor.entity.account.VelbeLixNetwork
import com.landedor.entity.account.LoanFullRepaymentAmountNetwork
import com.landedor.entity.exchange.CurrencyExchangeRate
import com.landedor.entity.exchange.SuccessfullyExchangeResponse
import com.landedor.entity.services.deposits.DepositCalculationDataNetwork
import com.landedor.entity.services.deposits.DepositCreationNetwork
import com.landedor.entity.services.deposits.DepositDetailNetwork
import com.landedor.entity.services.deposits.DepositNetwork
import com.landedor.entity.services.deposits.DepositSettingsNetwork
import com.landedor.entity.services.deposits.DepositWithdrawNetwork
import com.landedor.entity.services.loans.LoanCalculationDataNetwork
import com.landedor.entity.services.loans.LoanCreationNetwork
import com.landedor.entity.services.loans.LoanDetailNetwork
import com.landedor.entity.services.loans.LoanNetwork
import com.landedor.entity.services.loans.LoanPaymentCalculationDataNetwork
import com.landedor.entity.services.loans.LoanPaymentNetwork
import com.landedor.entity.services.loans.LoanSettingsNetwork
import com.landedor.entity.services.loans.LtvCalculationNetwork
import com.landedor.entity.services.loans.payment_schedule.LoanPaymentScheduleResponse
import com.landedor.entity.transactions.History
import com.landedor.entity.translations.TranslationsNetwork
import com.landedor.entity.user.ActivityLogsResponse
import com.landedor.entity.user.AuthData
import com.landedor.entity.user.InfoMessage
import com.landedor.entity.user.ReferralSettings
import com.landedor.entity.user.RegisterData
import com.landedor.entity.user.TwoFA
import com.landedor.entity.user.User
import com.landedor.entity.withdrawal.SavedRequisites
import com.landedor.entity.withdrawal.WithdrawRate
import com.landedor.entity.withdrawal.WithdrawRulesDto
import com.landedor.entity.withdrawal.WithdrawWaySettings
import com.landedor.entity.withdrawal.WithdrawalResponse

/**
 * Because the methods suspend and return the body type directly, Retrofit throws HttpException on
 * a non-2xx status instead of returning. Paths have no leading slash, so they are resolved
 * relative to the base URL and are appended after its path only when that base URL ends with "/".
 */
interface ApiService {

    /**
     * These are the only two paths under "auth". Registration and login each get their own path
     * rather than sharing one endpoint.
     */
    @o_2("auth/reg")
    suspend fun register(@a_2 body: h0_2): BaseResponse<RegisterData>

    @o_2("auth/newlogin")
    suspend fun login(@a_2 body: h0_2): BaseResponse<AuthData>

    /**
     * The next three methods post to the same "accounts" path but expect different reply shapes. A
     * body built for one must not be sent through another, or the reply will not match the
     * declared type.
     */
    @o_2("accounts")
    suspend fun getAccounts(@a_2 body: h0_2): BaseResponse<Accounts>

    @o_2("accounts")
    suspend fun getAccount(@a_2 body: h0_2): BaseResponse<AccountNetwork>

    @o_2("accounts")
    suspend fun getTransactionHistory(@a_2 body: h0_2): BaseResponse<SimplePaginationResponse<History>>

    /**
     * This method takes FormBody, a subclass of RequestBody, so callers must pass a form-encoded
     * body such as one made with FormBody.Builder. A body of any other RequestBody kind will not
     * compile here.
     */
    @o_2("info")
    suspend fun getTextItems(@a_2 body: u_2): BaseResponse<List<TextItem>>

    @o_2("deposit")
    suspend fun getDeposits(@a_2 body: h0_2): BaseResponse<List<DepositNetwork>>

    @o_2("loan")
    suspend fun getLoans(@a_2 body: h0_2): BaseResponse<List<LoanNetwork>>

    @o_2("loan")
    suspend fun getLoanDetail(@a_2 body: h0_2): BaseResponse<LoanDetailNetwork>

    @o_2("user")
    suspend fun getUser(@a_2 body: h0_2): BaseResponse<User>

    /**
     * Unlike the other "accounts" calls, this one expects a bare list of strings inside
     * BaseResponse.
     */
    @o_2("accounts")
    suspend fun getAccountNames(@a_2 body: h0_2): BaseResponse<List<String>>

    @o_2("user")
    suspend fun getVelbeLix(@a_2 body: h0_2): BaseResponse<VelbeLixNetwork>

    /**
     * The reply is read as a flat string-to-string map, so any nested value in it would not fit
     * this type.
     */
    @o_2("user")
    suspend fun getUserParams(@a_2 body: h0_2): BaseResponse<Map<String, String>>

    /**
     * updateUser and performUserAction share the path and the SimpleResponse type. Only the body
     * decides which action the server performs.
     */
    @o_2("user")
    suspend fun updateUser(@a_2 body: h0_2): SimpleResponse

    @o_2("user")
    suspend fun performUserAction(@a_2 body: h0_2): SimpleResponse

    @o_2("info")
    suspend fun getInfoMessage(@a_2 body: h0_2): BaseResponse<InfoMessage>

    @o_2("info")
    suspend fun getTerms(@a_2 body: h0_2): BaseResponse<List<Term>>

    @o_2("deposit")
    suspend fun getDepositSettings(@a_2 body: h0_2): BaseResponse<DepositSettingsNetwork>

    /**
     * Two-factor data is fetched from "accounts", not "user".
     */
    @o_2("accounts")
    suspend fun getTwoFA(@a_2 body: h0_2): BaseResponse<TwoFA>

    @o_2("accounts")
    suspend fun getReplenishmentInfo(@a_2 body: h0_2): BaseResponse<ReplenishmentInfoNetwork>

    @o_2("accounts")
    suspend fun checkAddress(@a_2 body: h0_2): BaseResponse<CheckAddressData>

    @o_2("accounts")
    suspend fun withdraw(@a_2 body: h0_2): BaseResponse<WithdrawalResponse>

    @o_2("accounts")
    suspend fun updateAccount(@a_2 body: h0_2): SimpleResponse

    /**
     * This method has no a_2 parameter, so Retrofit sends the POST with an empty body.
     */
    @o_2("logout")
    suspend fun logout(): SimpleResponse

    @o_2("reset/pass")
    suspend fun resetPassword(@a_2 body: h0_2): SimpleResponse

    @o_2("accounts")
    suspend fun updateAccountStatus(@a_2 body: h0_2): SimpleResponse

    /**
     * withdrawDeposit and the following deposit calls all post to "deposit". Each relies on its
     * body to choose the operation and on its return type to parse the reply.
     */
    @o_2("deposit")
    suspend fun withdrawDeposit(@a_2 body: h0_2): BaseResponse<DepositWithdrawNetwork>

    @o_2("deposit")
    suspend fun getDepositCalculationData(@a_2 body: h0_2): BaseResponse<DepositCalculationDataNetwork>

    @o_2("deposit")
    suspend fun createDeposit(@a_2 body: h0_2): BaseResponse<DepositCreationNetwork>

    @o_2("deposit")
    suspend fun getDepositDetail(@a_2 body: h0_2): BaseResponse<DepositDetailNetwork>

    @o_2("loan")
    suspend fun getLoanSettings(@a_2 body: h0_2): BaseResponse<LoanSettingsNetwork>

    @o_2("loan")
    suspend fun getLoanCalculationData(@a_2 body: h0_2): BaseResponse<LoanCalculationDataNetwork>

    @o_2("loan")
    suspend fun submitLoanAction(@a_2 body: h0_2): SimpleResponse

    @o_2("loan")
    suspend fun getLoanPaymentSchedule(@a_2 body: h0_2): BaseResponse<LoanPaymentScheduleResponse>

    /**
     * Loan repayment posts to "accounts", while every other loan operation here posts to "loan".
     */
    @o_2("accounts")
    suspend fun repayLoan(@a_2 body: h0_2): BaseResponse<LandedorRepayResponse>

    @o_2("loan")
    suspend fun getLoanPaymentCalculationData(@a_2 body: h0_2): BaseResponse<LoanPaymentCalculationDataNetwork>

    @o_2("loan")
    suspend fun updateLoan(@a_2 body: h0_2): SimpleResponse

    @o_2("loan")
    suspend fun getLoanFullRepaymentAmount(@a_2 body: h0_2): BaseResponse<LoanFullRepaymentAmountNetwork>

    @o_2("loan")
    suspend fun createLoan(@a_2 body: h0_2): BaseResponse<LoanCreationNetwork>

    /**
     * Like getTextItems, this takes only a form-encoded body. The other "info" calls accept any
     * RequestBody.
     */
    @o_2("info")
    suspend fun getLoanText(@a_2 body: u_2): BaseResponse<LoanTextNetwork>

    @o_2("loan")
    suspend fun getLtvCalculation(@a_2 body: h0_2): BaseResponse<LtvCalculationNetwork>

    @o_2("loan")
    suspend fun getLoanPayments(@a_2 body: h0_2): BaseResponse<List<LoanPaymentNetwork>>

    @o_2("info")
    suspend fun getTranslations(@a_2 body: h0_2): BaseResponse<TranslationsNetwork>

    @o_2("user")
    suspend fun getVerifyToken(@a_2 body: h0_2): BaseResponse<VerifyToken>

    @o_2("accounts")
    suspend fun getAccountSettings(@a_2 body: h0_2): BaseResponse<AccountSettings>

    /**
     * Unlike updateUser and updateAccount, this update returns the settings object in BaseResponse
     * rather than a SimpleResponse.
     */
    @o_2("accounts")
    suspend fun updateAccountSettings(@a_2 body: h0_2): BaseResponse<AccountSettings>

    @o_2("accounts")
    suspend fun exchangeCurrency(@a_2 body: h0_2): BaseResponse<SuccessfullyExchangeResponse>

    @o_2("accounts")
    suspend fun getCurrencyExchangeRate(@a_2 body: h0_2): BaseResponse<CurrencyExchangeRate>

    /**
     * The withdrawal rate, withdrawal way settings, exchange rates and saved requisites are
     * fetched from "user". The withdrawal itself and its rules go through "accounts".
     */
    @o_2("user")
    suspend fun getWithdrawRate(@a_2 body: h0_2): BaseResponse<WithdrawRate>

    @o_2("user")
    suspend fun getWithdrawWaySettings(@a_2 body: h0_2): BaseResponse<WithdrawWaySettings>

    @o_2("user")
    suspend fun getExchangeRates(@a_2 body: h0_2): BaseResponse<List<ExchangeRateNetwork>>

    @o_2("user")
    suspend fun getSavedRequisites(@a_2 body: h0_2): BaseResponse<SavedRequisites>

    @o_2("user")
    suspend fun getReferralsStatistic(@a_2 body: h0_2): BaseResponse<ReferralsStatisticNetwork>

    /**
     * The reply is a map from string keys to WithdrawRulesDto. Callers look rules up by whatever
     * keys the server returns.
     */
    @o_2("accounts")
    suspend fun getWithdrawRules(@a_2 body: h0_2): BaseResponse<Map<String, WithdrawRulesDto>>

    @o_2("user")
    suspend fun getActivityLogs(@a_2 body: h0_2): BaseResponse<ActivityLogsResponse>

    @o_2("user")
    suspend fun getReferralSettings(@a_2 body: h0_2): BaseResponse<ReferralSettings>

    /**
     * Feature toggles are also requested from "user" and come back in BaseResponse like the other
     * reads.
     */
    @o_2("user")
    suspend fun getServicesFeatureToggles(@a_2 body: h0_2): BaseResponse<ServicesFeatureToggleNetwork>

}
