/*
 * Room access to table_loans, with a Flow of loans matching any of several statuses and a row
 * count.
 */
package app.accounts

import androidx.room.Dao
import androidx.room.Query
import app.dao.EntityDao
import com.landedor.entity.services.loans.LoanStatus
import kotlinx.coroutines.flow.Flow
import models.LoanModel

@Dao
abstract class LoansDao : EntityDao<LoanModel>("table_loans") {
    /**
     * Each list element becomes one bound value of the in clause; an empty list matches no rows.
     */
    @Query("select * from table_loans where status in (:statuses)")
    abstract fun observeLoansByStatus(statuses: List<LoanStatus>): Flow<List<LoanModel>>

    @Query("select count(*) from table_loans")
    abstract fun countLoans(): Int
}
