/*
 * Room data access for table_accounts, built on EntityDao, with one-shot lookups by id and name
 * and Flow queries that emit again whenever the table changes.
 */
package app.accounts

import androidx.room.Dao
import androidx.room.Query
import app.dao.EntityDao
import kotlinx.coroutines.flow.Flow
import models.AccountModel

@Dao
abstract class AccountsDao : EntityDao<AccountModel>("table_accounts") {
    abstract fun insert(entity: AccountModel): Long

    abstract fun insertOrReplaceAll(list: List<AccountModel>): List<Long>

    abstract fun updateAccount(entity: AccountModel)

    @Query("select * from table_accounts a where a.id = :id limit 1")
    abstract suspend fun getAccount(id: String): AccountModel?

    /**
     * Emits null while no account has this id.
     */
    @Query("select * from table_accounts a where a.id = :id limit 1")
    abstract fun observeAccount(id: String): Flow<AccountModel?>

    /**
     * Newest accounts come first, ordered by the created column descending.
     */
    @Query("select a.* from table_accounts a order by a.created desc")
    abstract fun observeAccounts(): Flow<List<AccountModel>>

    /**
     * There is no limit here, so if several rows share a name, Room returns the first row of the
     * result.
     */
    @Query("select * from table_accounts where name = :name")
    abstract suspend fun getAccountByName(name: String): AccountModel?
}
