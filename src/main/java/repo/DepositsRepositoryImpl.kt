/*
 * Bridges the deposit service interface to a remote API and a local DAO. Each remote call builds a
 * JSON body from key-value pairs whose "operation" key names the server action, then unwraps the
 * response's data field. Several responses are copied into domain entities: network status ACTIVE
 * stays ACTIVE and any other value becomes ARCHIVE. Listing calls fetch the full deposit list and
 * replace the local store before returning. observeDeposits and getDepositLimit read only that
 * store, so they reflect the most recent getDeposits or getDepositCount call.
 */
package repo

import app.accounts.DepositsDao
import app.api.DepositService
import app.loan.schedule.DepositStatusSwitchMap1
import app.loan.schedule.DepositStatusSwitchMap2
import app.loan.schedule.DepositStatusSwitchMap3
import api.remote.ApiService
import app.ui.CommonUtils
import com.landedor.entity.services.deposits.DepositCalculationDataEntity
import com.landedor.entity.services.deposits.DepositCreationNetwork
import com.landedor.entity.services.deposits.DepositDetailEntity
import com.landedor.entity.services.deposits.DepositDetailType
import com.landedor.entity.services.deposits.DepositEntity
import com.landedor.entity.services.deposits.DepositNetwork
import com.landedor.entity.services.deposits.DepositSettingsNetwork
import com.landedor.entity.services.deposits.DepositStatus
import com.landedor.entity.services.deposits.DepositStatusNetwork
import com.landedor.entity.services.deposits.DepositType
import com.landedor.entity.services.deposits.DepositWithdrawEntity
import deposits.status.DepositStatusMappings
import models.DepositModel
import calculation.DepositCalculator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.TimeZone

/**
 * Keeps no deposit state itself; cached deposits live behind the DAO, and every other result comes
 * straight from the API.
 */
class DepositsRepositoryImpl (
    private val api: ApiService,
    private val localDataSource: DepositsDao,
    private val entityMapper: DepositStatusMappings,
    private val detailMapper: DepositStatusSwitchMap1,
    private val depositMapper: DepositStatusSwitchMap2,
    private val withdrawMapper: DepositStatusSwitchMap3,
    private val calculator: DepositCalculator
) : DepositService {

    /**
     * Returns the server's creation payload unchanged, with no mapping and no cache refresh; the
     * deposit type is sent by its typeName, not the enum name.
     */
    override suspend fun createDeposit(currency: String, type: DepositType, period: Int, amount: Double): DepositCreationNetwork {
        return api.createDeposit(
            CommonUtils.toJsonBody(
                arrayOf(
                    "operation" to "createDeposit",
                    "currency" to currency,
                    "type" to type.typeName,
                    "period" to period,
                    "amount" to amount
                ),
                true
            )
        ).data
    }

    override suspend fun getDepositDetail(id: Int): DepositDetailEntity {
        val result = api.getDepositDetail(
            CommonUtils.toJsonBody(
                arrayOf(
                    "operation" to "getDeposit",
                    "deposit" to id
                ),
                true
            )
        ).data

        // The id here is the requested id, not one read from the response. A null type falls back
        // to FLEX, and any status other than ACTIVE becomes ARCHIVE.
        return DepositDetailEntity(
            id,
            result.amount,
            result.currency,
            result.rate,
            result.type ?: DepositDetailType.FLEX,
            result.accrued,
            result.actual,
            result.period,
            result.deadline,
            result.created,
            result.next,
            if (result.status == DepositStatusNetwork.ACTIVE) DepositStatus.ACTIVE else DepositStatus.ARCHIVE,
            result.history
        )
    }

    override suspend fun getDepositSettings(): DepositSettingsNetwork {
        // Takes no arguments beyond the operation name and returns the unwrapped settings as the
        // network model.
        return api.getDepositSettings(
            CommonUtils.toJsonBody(
                arrayOf(
                    "operation" to "getDepositSettings"
                ),
                true
            )
        ).data
    }

    override suspend fun calculateDeposit(currency: String, type: DepositType, period: Int, amount: Double): DepositCalculationDataEntity {
        val result = api.getDepositCalculationData(
            CommonUtils.toJsonBody(
                arrayOf(
                    "operation" to "depositCalculate",
                    "currency" to currency,
                    "type" to type.typeName,
                    "period" to period,
                    "amount" to amount
                ),
                true
            )
        ).data

        // The type in the result is the one passed in, not read from the response, so callers get
        // back the type they asked to calculate.
        return DepositCalculationDataEntity(
            result.amount,
            result.currency,
            result.name,
            result.rate,
            result.interest,
            result.period,
            result.result,
            result.deadline,
            type
        )
    }

    override suspend fun getDepositWithdrawal(id: Int): DepositWithdrawEntity {
        // Sends the takePartOfDeposit operation for the given id. The local store is not updated
        // here, so observers keep the old values until the next list fetch.
        val result = api.withdrawDeposit(
            CommonUtils.toJsonBody(
                arrayOf(
                    "operation" to "takePartOfDeposit",
                    "deposit" to id
                ),
                true
            )
        ).data

        // Uses the same defaults as getDepositDetail: a null type becomes FLEX, and a non-ACTIVE
        // status becomes ARCHIVE.
        return DepositWithdrawEntity(
            result.amount,
            result.currency,
            result.rate,
            result.type ?: DepositDetailType.FLEX,
            result.interest,
            result.accrued,
            result.actual,
            result.period,
            result.result,
            if (result.status == DepositStatusNetwork.ACTIVE) DepositStatus.ACTIVE else DepositStatus.ARCHIVE
        )
    }

    override suspend fun getDeposits(): List<DepositEntity> {
        val result = getNetworkDeposits()
        // Caching runs after the fetch and before mapping, so a failed network call throws before
        // the store is touched, and observers see the new list as soon as it is stored.
        cacheDeposits(result)
        // Maps from the fetched network list rather than re-reading the store, so the returned
        // list matches exactly what the server sent.
        return result.map {
            DepositEntity(
                it.id,
                it.amount,
                it.currency,
                it.rate,
                it.type,
                it.accrued,
                it.actual,
                it.period,
                it.result,
                it.deadline,
                it.next,
                if (it.status == DepositStatusNetwork.ACTIVE) DepositStatus.ACTIVE else DepositStatus.ARCHIVE
            )
        }
    }

    override suspend fun getDepositCount(): Int {
        // Fetches the whole list only to count it, refreshing the cache as a side effect, so this
        // count and getDepositLimit agree right after the call.
        val result = getNetworkDeposits()
        cacheDeposits(result)
        return result.size
    }

    override fun observeDeposits(status: DepositStatus): Flow<List<DepositEntity>> {
        // Status filtering happens in the DAO query. Each emitted list is only copied field by
        // field, because the stored status is already a domain DepositStatus.
        return localDataSource.observeDepositsByStatus(status).map { deposits ->
            deposits.map {
                DepositEntity(
                    it.id,
                    it.amount,
                    it.currency,
                    it.rate,
                    it.type,
                    it.accrued,
                    it.actual,
                    it.period,
                    it.result,
                    it.deadline,
                    it.next,
                    it.status
                )
            }
        }
    }

    /**
     * Sends the device's default time zone id with the request and returns the raw network models
     * without caching them; callers that need the store updated must pass the result to
     * cacheDeposits.
     */
    suspend fun getNetworkDeposits(): List<DepositNetwork> {
        return api.getDeposits(
            CommonUtils.toJsonBody(
                arrayOf(
                    "operation" to "getListDeposites",
                    "tz" to TimeZone.getDefault().id
                ),
                true
            )
        ).data
    }

    // Replaces the locally stored deposits with the given network list
    fun cacheDeposits(deposits: List<DepositNetwork>) {
        // An empty list leaves the local store empty, which drives getDepositLimit to 0.
        localDataSource.replaceAll(deposits.map {
            // The status is converted here, before storage, which is why observeDeposits can pass
            // it through unchanged. The deposit id is supplied as both the first and the last
            // argument.
            DepositModel(
                it.id,
                it.amount,
                it.currency,
                it.rate,
                it.type,
                it.accrued,
                it.actual,
                it.period,
                it.result,
                it.deadline,
                it.next,
                if (it.status == DepositStatusNetwork.ACTIVE) DepositStatus.ACTIVE else DepositStatus.ARCHIVE,
                it.id
            )
        })
    }

    /**
     * Counts rows in the local store rather than asking the server, and does not suspend. Its
     * value depends on what the last cacheDeposits call stored.
     */
    override fun getDepositLimit(): Int = localDataSource.countDeposits()
}
