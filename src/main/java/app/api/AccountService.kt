/*
 * Declares the account operations the app calls: live streams of accounts, account detail and
 * VelbeLix data, and suspend calls for one-shot reads, history paging, currency exchange, address
 * checks, repayment, two-factor settings and withdrawal. `e` is kotlinx Flow imported under an
 * alias, so each observe method returns a flow that callers collect, while each suspend method
 * must be called from a coroutine and returns a single result. getPercentValues is the only member
 * that neither suspends nor returns a flow.
 */
package app.api

import com.landedor.entity.CheckAddressData
import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful
import com.landedor.entity.LandedorRepayResponse
import com.landedor.entity.account.AccountDetailPresentation
import com.landedor.entity.account.AccountNetwork
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.VelbeLixPresentation
import com.landedor.entity.account.Currency
import com.landedor.entity.account.Redeem
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.entity.deposit.ReplenishmentInfoEntity
import com.landedor.entity.exchange.CurrencyExchangeRate
import com.landedor.entity.exchange.SuccessfullyExchangeResponse
import com.landedor.entity.filters.FromBefore
import com.landedor.entity.transactions.HistoryPresentation
import com.landedor.entity.user.TwoFA
import com.landedor.entity.withdrawal.WithdrawalResponse
import org.json.JSONException
import kotlinx.coroutines.flow.Flow as e

interface AccountService {
    /**
     * Returns a flow rather than suspending, so callers receive successive detail values by
     * collecting it, unlike getAccountDetail, which returns a single value.
     */
    fun observeAccountDetail(accountId: String): e<AccountDetailPresentation>

    /**
     * Neither suspends nor returns a flow, so it can be called outside a coroutine; each
     * PercentValue in the result is wrapped in Stateful.
     */
    fun getPercentValues(balance: Double, currency: String): List<Stateful<PercentValue>>

    fun observeVelbeLix(accountId: String): e<VelbeLixPresentation>

    fun observeAccounts(): e<List<AccountPresentation>>

    suspend fun getAccountDetail(accountId: String): AccountDetailPresentation

    suspend fun getAccountDetails(accountId: String): AccountDetailPresentation

    suspend fun getAccountList(): List<AccountPresentation>

    suspend fun getAccounts(): List<AccountPresentation>

    /**
     * The declared result is Unit, so this call hands no status value back to the caller.
     */
    suspend fun getAccountStatus(accountId: String)

    suspend fun getAvailableNetworks(accountId: String): List<String>

    suspend fun getCurrencies2(): List<Currency>

    suspend fun getRedeem2(): Redeem

    suspend fun getExportLink(
        accountId: String,
        period: FromBefore,
        format: String
    ): String

    /**
     * Every parameter has a default, so a bare call asks for page 1 with no date, account or
     * operation-name filter; the dates are passed as plain strings.
     */
    suspend fun getHistory2(
        page: Int = 1,
        dateFrom: String? = null,
        dateTo: String? = null,
        accountNumber: String? = null,
        queryOperName: String? = null
    ): List<HistoryPresentation>

    suspend fun getNetworkAddresses(): Map<String, List<String>>

    suspend fun getReplenishmentInfo(accountId: String): ReplenishmentInfoEntity

    suspend fun getAccountNetworks(): List<AccountNetwork>

    /**
     * Declared as Any, so callers must cast the result before they can use it.
     */
    suspend fun getWithdrawalInfo(accountId: String): Any

    /**
     * Returns Unit; isOneCurrency is passed through as a flag alongside the account id.
     */
    suspend fun getAccountSummary(accountId: String, isOneCurrency: Boolean)

    suspend fun getDetails(calculationType: String, amount: String): Any

    suspend fun getCurrencyExchangeRate(
        currencyFrom: String,
        currencyTo: String,
        exchangeAmount: Double
    ): CurrencyExchangeRate

    suspend fun checkAddress(currency: String, address: String): CheckAddressData

    suspend fun repay(accountId: String): LandedorRepayResponse

    suspend fun fetchTwoFactorSettings(isFetch: Boolean): TwoFA

    @Throws(JSONException::class)
    suspend fun withdraw(
        accountId: String,
        redeemType: RedeemType,
        redeemValue: RedeemValue,
        amount: Double,
        isExport: Boolean,
        code: Boolean,
        additionalFields: Map<String, Map<String, Any>>
    ): WithdrawalResponse

    suspend fun exchangeCurrency(
        currencyFrom: String,
        currencyTo: String,
        sum: Double
    ): SuccessfullyExchangeResponse
}
