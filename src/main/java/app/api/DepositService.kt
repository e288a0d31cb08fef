/*
 * Declares deposit reads and actions: a non-suspending limit, a flow of deposits for a status,
 * one-shot lists, details, settings, calculation, creation and withdrawal info. calculateDeposit
 * and createDeposit take the same four parameters, so the values used for a calculation can be
 * passed unchanged to creation.
 */
package app.api

import com.landedor.entity.services.deposits.DepositCalculationDataEntity
import com.landedor.entity.services.deposits.DepositCreationNetwork
import com.landedor.entity.services.deposits.DepositDetailEntity
import com.landedor.entity.services.deposits.DepositEntity
import com.landedor.entity.services.deposits.DepositSettingsNetwork
import com.landedor.entity.services.deposits.DepositStatus
import com.landedor.entity.services.deposits.DepositType
import com.landedor.entity.services.deposits.DepositWithdrawEntity
import kotlinx.coroutines.flow.Flow as e

interface DepositService {
    /**
     * Does not suspend, so the limit is returned directly without a coroutine.
     */
    fun getDepositLimit(): Int

    /**
     * Takes a status and returns a flow to collect, whereas getDeposits takes no status and
     * returns a single list.
     */
    fun observeDeposits(status: DepositStatus): e<List<DepositEntity>>
    suspend fun getDeposits(): List<DepositEntity>
    suspend fun getDepositCount(): Int

    suspend fun getDepositDetail(id: Int): DepositDetailEntity

    suspend fun getDepositSettings(): DepositSettingsNetwork

    suspend fun calculateDeposit(
        currency: String,
        depositType: DepositType,
        period: Int,
        amount: Double
    ): DepositCalculationDataEntity


    suspend fun createDeposit(
        currency: String,
        depositType: DepositType,
        period: Int,
        amount: Double
    ): DepositCreationNetwork

    suspend fun getDepositWithdrawal(depositId: Int): DepositWithdrawEntity

}
