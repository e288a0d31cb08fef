/*
 * Room access to table_deposits, with a Flow of deposits filtered by status and a plain row count.
 */
package app.accounts

import androidx.room.Dao
import androidx.room.Query
import app.dao.EntityDao
import com.landedor.entity.services.deposits.DepositStatus
import kotlinx.coroutines.flow.Flow
import models.DepositModel

@Dao
abstract class DepositsDao : EntityDao<DepositModel>("table_deposits") {
    /**
     * A single status is bound into the in clause, so only rows equal to it match.
     */
    @Query("select * from table_deposits where status in (:status)")
    abstract fun observeDepositsByStatus(status: DepositStatus): Flow<List<DepositModel>>

    /**
     * Not suspending: the count runs synchronously on the calling thread.
     */
    @Query("select count(*) from table_deposits")
    abstract fun countDeposits(): Int
}
