/*
 * Room access to table_common_amounts for VelbeLixModel rows, with a stream for one currency.
 */
package app.accounts

import androidx.room.Dao
import androidx.room.Query
import app.dao.EntityDao
import kotlinx.coroutines.flow.Flow
import models.VelbeLixModel

@Dao
abstract class CommonAmountsDao : EntityDao<VelbeLixModel>("table_common_amounts") {
    abstract fun insert(entity: VelbeLixModel): Long

    /**
     * Emits again on any change to the table, not only when this currency's row changes.
     */
    @Query("select * from table_common_amounts where currency = :currency")
    abstract fun observeVelbeLix(currency: String): Flow<VelbeLixModel>
}
