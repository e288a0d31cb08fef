/*
 * Implements AccountService on top of a remote ApiService, two local DAOs and several mappers.
 * Each remote call builds a JSON body with toJsonBody from an "operation" name plus parameters,
 * and most return the response's data. Account lists and details fetched from the network are
 * merged with the cached isHidden flag and sortKey, then written to accountDao. The observe
 * methods read only from the DAOs, so they show data only after a fetching method has stored it.
 * The velbeLix total follows the same path: getAccountStatus writes it to velbeLixDao and
 * observeVelbeLix reads it back.
 */
package repo

import androidx.sqlite.db.SimpleSQLiteQuery
import app.account.mapper.AccountDetailMapper
import app.account.mapper.AccountNetworkMapper
import app.account.mapper.AccountPresentationMapper
import app.account.mapper.AccountResourcesHolder
import app.accounts.AccountsDao
import app.accounts.CommonAmountsDao
import app.api.AccountService
import app.loan.schedule.ScheduleResources
import app.ui.formatPlain
import app.ui.splitDecimal
import app.ui.toJsonBody
import api.remote.ApiService
import com.landedor.entity.CheckAddressData
import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountDetailPresentation
import com.landedor.entity.account.AccountNetwork
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.AccountSettings
import com.landedor.entity.account.VelbeLixPresentation
import com.landedor.entity.account.Currency
import com.landedor.entity.account.Redeem
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.entity.deposit.ReplenishmentInfoEntity
import com.landedor.entity.exchange.CurrencyExchangeRate
import com.landedor.entity.filters.FromBefore
import com.landedor.entity.transactions.HistoryPresentation
import com.landedor.entity.user.TwoFA
import com.landedor.entity.withdrawal.WithdrawalResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import models.AccountModel
import models.VelbeLixModel
import org.json.JSONObject
import replenishment.ReplenishmentMapper
import landedor.com.R
import java.util.TimeZone

/**
 * accountDetailMapper turns network accounts into AccountModel rows, and
 * accountDetailPresentationMapper turns rows into detail presentations. velbeLixMapper is used
 * only for its resources.
 */
class AccountRepositoryImpl(
    private val api: ApiService,
    private val accountDao: AccountsDao,
    private val velbeLixDao: CommonAmountsDao,
    private val accountMapper: AccountPresentationMapper,
    private val accountDetailMapper: AccountNetworkMapper,
    private val accountDetailPresentationMapper: AccountDetailMapper,
    private val velbeLixMapper: AccountResourcesHolder,
    private val scheduleResources: ScheduleResources,
    private val replenishmentMapper: ReplenishmentMapper,
) : AccountService {
    /**
     * Maps every DAO emission to presentations and never touches the network, so the list stays
     * empty until getAccounts or a detail fetch has stored rows.
     */
    override fun observeAccounts(): Flow<List<AccountPresentation>> {
        return accountDao.observeAccounts().map(accountMapper::toPresentations)
    }

    /**
     * Returns cached rows whenever at least one exists, even if they are stale. Only an empty
     * table falls through to getAccounts, which queries the server and fills the cache.
     */
    override suspend fun getAccountList(): List<AccountPresentation> {
        return accountDao.query(SimpleSQLiteQuery("SELECT * from ${accountDao.tableName}"))
            .map(accountMapper::toPresentation)
            .ifEmpty { getAccounts() }
    }

    override suspend fun getAccounts(): List<AccountPresentation> {
        // The cache is read before the network call so that each stored row can pass its isHidden
        // flag on to the fresh row with the same accountId. Without this read, the rows written
        // below would all carry false.
        val cachedAccounts = accountDao.query(SimpleSQLiteQuery("SELECT * from ${accountDao.tableName}"))
        // The sortKey is the position in the server list, so the first account gets 0, the second
        // 1, and so on. Accounts with no cached row of the same accountId get isHidden false.
        val accounts = getAccountNetworks()
            .mapIndexed { index, network -> accountDetailMapper.toAccountItem(network, index) }
            .map { account ->
                AccountModel.withHidden(account,
                    cachedAccounts.find { it.accountId == account.accountId }?.isHidden ?: false)
            }
        // The rows are written before being mapped, so readers of accountDao get the same
        // refreshed list that this call returns.
        accountDao.insertOrReplaceAll(accounts)
        return accountMapper.toPresentations(accounts)
    }

    /**
     * Missing data yields an empty list. getAccounts then stores nothing, and getAccountList will
     * query the server again on its next call.
     */
    override suspend fun getAccountNetworks(): List<AccountNetwork> {
        return api.getAccounts(
            body = toJsonBody(
                arrayOf(
                    "operation" to "accountGetList"
                ),
                true
            )
        ).nullableData?.accounts ?: emptyList()
    }

    /**
     * Stores the isHidden flag on the cached row for accountName. When no row matches, nothing
     * happens and no request is made.
     */
    override suspend fun getAccountSummary(accountName: String, isHidden: Boolean) {
        accountDao.getAccountByName(accountName)
            ?.let { AccountModel.withHidden(it, isHidden) }
            ?.let { account -> accountDao.updateAccount(account) }
    }

    /**
     * A cache hit is looked up with accountDao.getAccount. On a miss, the same string goes to
     * updateAccountDetailByCurrency, which requests it as a "currency" parameter, not as a number.
     */
    override suspend fun getAccountDetails(accountName: String) =
        accountDao.getAccount(accountName)?.let(accountDetailPresentationMapper::toDetail)
            ?: updateAccountDetailByCurrency(accountName)

    /**
     * Always queries the server by account "number". The cache is consulted only to carry over the
     * row's isHidden flag and sortKey.
     */
    override suspend fun getAccountDetail(accountName: String): AccountDetailPresentation {
        val cachedAccount = accountDao.getAccountByName(accountName)
        val accountNetworkDetail = api.getAccount(toJsonBody(
            arrayOf(
                "operation" to "getUserAccountByNumber",
                "number" to accountName
            ),
            true
        ))
        // An account with no cached row gets Int.MAX_VALUE, which is larger than any index that
        // getAccounts assigns (0 up to n-1).
        val sortKey = accountDao.getAccountByName(accountName)?.sortKey ?: Int.MAX_VALUE
        val accountModel = AccountModel.withHidden(
            accountDetailMapper.toAccountItem(accountNetworkDetail.data, sortKey),
            cachedAccount?.isHidden ?: false
        )
        // Stores the merged row before mapping, so later cache reads return this refreshed detail.
        accountDao.insert(accountModel)
        return accountDetailPresentationMapper.toDetail(accountModel)
    }

    /**
     * Mirrors getAccountDetail, but the cache lookup uses accountDao.getAccount and the request
     * sends "currency" instead of "number". getAccountDetails calls it when its cache lookup
     * misses.
     */
    suspend fun updateAccountDetailByCurrency(currency: String): AccountDetailPresentation {
        val cachedAccount = accountDao.getAccount(currency)
        val accountNetworkDetail = api.getAccount(toJsonBody(
            arrayOf(
                "operation" to "getUserAccountByNumber",
                "currency" to currency
            ),
            true
        ))
        val sortKey = accountDao.getAccount(currency)?.sortKey ?: Int.MAX_VALUE
        val accountModel = AccountModel.withHidden(
            accountDetailMapper.toAccountItem(accountNetworkDetail.data, sortKey),
            cachedAccount?.isHidden ?: false
        )
        accountDao.insert(accountModel)
        return accountDetailPresentationMapper.toDetail(accountModel)
    }

    /**
     * filterNotNull drops emissions while no row exists for the currency, so subscribers receive
     * nothing, rather than null, until a fetch stores the row.
     */
    override fun observeAccountDetail(currency: String): Flow<AccountDetailPresentation> {
        return accountDao.observeAccount(currency).filterNotNull().map(accountDetailPresentationMapper::toDetail)
    }

    /**
     * Shared by getCurrencies2 and getRedeem2. Nothing is cached, so each of those calls makes its
     * own request.
     */
    suspend fun getAccountSettings(): AccountSettings {
        return api.getAccountSettings(
            body = toJsonBody(
                arrayOf(
                    "operation" to "accountGetSettings"
                ),
                true
            )
        ).data
    }

    /**
     * The payload is a list of pairs, so the entries of additionalFields can be appended after the
     * fixed keys. Each group becomes a top-level key whose value is a JSONObject of its inner map.
     * For example, a required_data group holding receiver R and memo M sends "receiver" R and also
     * "required_data" {receiver R, memo M}. "offchain" is 1 exactly when isBlockchain is true.
     * "need" repeats the formatted amount when swap is true, so amount 1.5 gives both "sum" and
     * "need" the formatted 1.5; otherwise "need" is 0.
     */
    override suspend fun withdraw(
        accountName: String,
        redeemType: RedeemType,
        redeemNetwork: RedeemValue,
        amount: Double,
        isBlockchain: Boolean,
        swap: Boolean,
        additionalFields: Map<String, Map<String, Any>>
    ): WithdrawalResponse {
        val payload = listOf<Pair<String, Any?>>(
            "operation" to "accountWithdraw",
            "account" to accountName,
            "system" to redeemNetwork.getSystem(redeemType),
            "way" to redeemNetwork.name,
            "sum" to amount.formatPlain(),
            "receiver" to if (redeemNetwork.name == "landedor") {
                "new"
            } else {
                // Non-landedor ways take the receiver from the required_data group. An empty string
                // is sent when it is absent.
                additionalFields["required_data"]?.get("receiver") ?: ""
            },
            "offchain" to if (isBlockchain) 1 else 0,
            "need" to if (swap) amount.formatPlain() else 0,
        ) + additionalFields.map { (fieldName, fields) ->
            fieldName to JSONObject().apply {
                fields.forEach { (field, value) ->
                    put(field, value)
                }
            }
        }
        // The list is converted to an array because toJsonBody takes an array of pairs, as in the
        // other calls.
        return api.withdraw(toJsonBody(payload.toTypedArray(), true)).data
    }

    /**
     * Copies the address, nonce, protocol and requisites of the response into a
     * ReplenishmentInfoEntity. Nothing is stored locally.
     */
    override suspend fun getReplenishmentInfo(currency: String): ReplenishmentInfoEntity {
        return api.getReplenishmentInfo(body = toJsonBody(
            arrayOf(
                "operation" to "accountReplenish",
                "account" to currency
            ),
            true
        ))
            .data
            .let { ReplenishmentInfoEntity(it.address, it.nonce, it.protocol, it.requisites) }
    }

    /**
     * Sends the accountCreate operation through api.getAccountSettings and returns its data typed
     * as Any, so callers must cast the result themselves.
     */
    override suspend fun getWithdrawalInfo(currency: String): Any {
        return api.getAccountSettings(body = toJsonBody(
            arrayOf(
                "operation" to "accountCreate",
                "currency" to currency
            ),
            true
        )).data
    }

    /**
     * Returns nothing. The fetched total is written to velbeLixDao and reaches the UI through
     * observeVelbeLix.
     */
    override suspend fun getAccountStatus(currency: String) {
        // The stored row takes its currency from the response, not from the argument, so
        // observeVelbeLix(currency) emits only when the two match.
        api.getVelbeLix(body = toJsonBody(
            arrayOf(
                "operation" to "getUserTotal",
                "cur" to currency
            ),
            true
        ))
            .data
            .let { VelbeLixModel(currency = it.currency, amount = it.amount) }
            .let { velbeLixDao.insert(it) }
    }

    override fun observeVelbeLix(currency: String): Flow<VelbeLixPresentation> {
        // splitDecimal yields a pair. Its first part is formatted with tilda_s as the count, and
        // its second part is combined with the currency through dot_decimal_currency.
        return velbeLixDao.observeVelbeLix(currency).filterNotNull().map { velbeLix ->
            val amountParts = velbeLix.amount.splitDecimal()
            VelbeLixPresentation(
                count = velbeLixMapper.resources.getFormattedString(R.string.tilda_s, amountParts.first),
                currencyWithDecimal = velbeLixMapper.resources.getFormattedString(
                    R.string.dot_decimal_currency,
                    amountParts.second,
                    velbeLix.currency
                ),
                currency = velbeLix.currency,
            )
        }
    }

    /**
     * Makes a full settings request and keeps only the currencies.
     */
    override suspend fun getCurrencies2(): List<Currency> {
        return getAccountSettings().currencies
    }

    /**
     * Returns an empty list when the response has no data.
     */
    override suspend fun getAvailableNetworks(currency: String): List<String> =
        api.getAccountNames(
            toJsonBody(
                arrayOf(
                    "operation" to "accountGetRules",
                    "currency" to currency,
                    "method" to "exchange"
                ),
                true
            )
        ).nullableData.orEmpty()

    /**
     * The sum is sent as a string through formatPlain, like the amounts in withdraw and
     * getCurrencyExchangeRate.
     */
    override suspend fun exchangeCurrency(
        currencyFrom: String,
        currencyTo: String,
        exchangeAmount: Double
    ) =
        api.exchangeCurrency(
            toJsonBody(
                arrayOf(
                    "operation" to "accountCurrencyExchange",
                    "currency_from" to currencyFrom,
                    "currency_to" to currencyTo,
                    "sum" to exchangeAmount.formatPlain()
                ),
                true
            )
        ).data

    /**
     * The operation name and the v parameter are sent unchanged, and the rate is taken from the
     * response data.
     */
    override suspend fun getCurrencyExchangeRate(
        fromCurrency: String,
        toCurrency: String,
        exchangeAmount: Double
    ): CurrencyExchangeRate =
        api.getCurrencyExchangeRate(
            body = toJsonBody(
                arrayOf(
                    "operation" to "accountGetExchnageRate",
                    "currency_from" to fromCurrency,
                    "currency_to" to toCurrency,
                    "exchange_amount" to exchangeAmount.formatPlain(),
                    "v" to 3
                ),
                true
            )
        ).data

    /**
     * Returns the response message, not its data, and returns an empty string when the message is
     * null. FromBefore.from is sent as "from" and FromBefore.before as "to".
     */
    override suspend fun getExportLink(
        accountName: String,
        fromBefore: FromBefore,
        format: String
    ) =
        api.updateAccountStatus(
            body = toJsonBody(
                arrayOf(
                    "operation" to "accountGetStatement",
                    "account" to accountName,
                    "from" to fromBefore.from,
                    "to" to fromBefore.before,
                    "format" to format
                ),
                true
            )
        ).message.orEmpty()

    /**
     * Like getCurrencies2, this makes a full settings request and keeps only one part of it.
     */
    override suspend fun getRedeem2(): Redeem {
        return getAccountSettings().redeem
    }

    override suspend fun getHistory2(
        page: Int,
        from: String?,
        to: String?,
        account: String?,
        filter: String?,
    ): List<HistoryPresentation> {
        // Sends the device's default time-zone id with the request. This is the only call here
        // that passes false as the second argument of toJsonBody.
        val tz = TimeZone.getDefault().id
        val payload = toJsonBody(
            arrayOf(
                "operation" to "accountGetHistory",
                "page" to page,
                "from" to from,
                "to" to to,
                "account" to account,
                "filter" to filter,
                "tz" to tz
            ),
            false
        )
        // A null history yields an empty list, and null entries inside it are skipped.
        return api.getTransactionHistory(payload)
            .data.history?.filterNotNull()?.map { newHistory ->
                val balanceParts = newHistory.b_after.splitDecimal()
                val diffParts = newHistory.diff.splitDecimal()
                val detailHistory = newHistory.toDetailHistory()
                // A blank or missing wd_status_text leaves the time on its own. Otherwise the text
                // and the time are joined through comma_values.
                val status = if (newHistory.wd_status_text.isNullOrBlank()) {
                    newHistory.time
                } else {
                    scheduleResources.resources.getFormattedString(
                        R.string.comma_values,
                        newHistory.wd_status_text.orEmpty(),
                        newHistory.time
                    )
                }

                HistoryPresentation(
                    detailHistory,
                    status,
                    newHistory.date,
                    newHistory.currency,
                    null,
                    newHistory.operation,
                    balanceParts.first,
                    balanceParts.second,
                    if (newHistory.diff > 0.0) {
                        // Only a strictly positive diff gets the plus_value wrapper. For example,
                        // 12.5 gets it, while 0 and -3 pass their integer part through as split.
                        scheduleResources.resources.getFormattedString(R.string.plus_value, diffParts.first)
                    } else {
                        diffParts.first
                    },
                    diffParts.second,
                    scheduleResources.resources.getColor(newHistory.diffColorRes)
                )
            } ?: emptyList()
    }

    /**
     * index always equals step, so the percentages are 10 for index 0, then 25, 50, 75 and 100.
     * With max 200 the amounts are 20, 50, 100, 150 and 200. Every entry starts out unselected
     * (false).
     */
    override fun getPercentValues(max: Double, currency: String) = (0..4).mapIndexed { index, step ->
        val value = if (index == 0) 10 else step * 25
        val amount = value * max / 100
        val percentView = PercentValue(value, amount, currency)
        Stateful(percentView, false)
    }

    /**
     * Sends the key and code with turn fixed to "on". Unlike most methods here, it returns the
     * whole response rather than its data.
     */
    override suspend fun getDetails(key: String, code: String) =
        api.updateAccount(
            body = toJsonBody(
                arrayOf(
                    "operation" to "userActivate2FA",
                    "turn" to "on",
                    "key" to key,
                    "code" to code
                ),
                true
            )
        )

    /**
     * Sends the landedor value under the accountRedeemLandedor operation and returns the response
     * data.
     */
    override suspend fun repay(landedor: String) =
        api.repayLoan(
            body = toJsonBody(
                arrayOf(
                    "operation" to "accountRedeemLandedor",
                    "landedor" to landedor
                ),
                true
            )
        ).data

    /**
     * Keeps every key of the response and replaces a null withdraw list with an empty one.
     */
    override suspend fun getNetworkAddresses(): Map<String, List<String>> =
        api.getWithdrawRules(
            body = toJsonBody(
                arrayOf(
                    "operation" to "accountGetRules",
                    "method" to "withdraw"
                ),
                true
            )
        ).data.mapValues { (_, value) -> value.withdraw ?: emptyList() }

    override suspend fun checkAddress(
        blockchain: String,
        address: String
    ): CheckAddressData {
        // Blank input, including whitespace only, returns a default CheckAddressData without any
        // request.
        if (address.isBlank()) return CheckAddressData()
        return api.checkAddress(
            body = toJsonBody(
                arrayOf(
                    "operation" to "accountCheckAddress",
                    "address" to address,
                    "blockchain" to blockchain,
                ),
                true
            )
        ).data
    }

    /**
     * true sends "on" and false sends "off" under userTurn2FA. The TwoFA result comes from the
     * response data.
     */
    override suspend fun fetchTwoFactorSettings(value: Boolean): TwoFA {
        return api.getTwoFA(
            body = toJsonBody(
                arrayOf(
                    "operation" to "userTurn2FA",
                    "turn" to if (value) "on" else "off",
                ),
                true
            )
        ).data
    }
}
