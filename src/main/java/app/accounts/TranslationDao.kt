/*
 * Room access to table_translation that counts rows, fetches the newest translation overall or for
 * one language and theme, and swaps the table's whole contents inside one transaction.
 */
package app.accounts

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import app.dao.EntityDao
import com.landedor.entity.translations.TranslationsTheme
import models.TranslationModel

@Dao
abstract class TranslationDao : EntityDao<TranslationModel>("table_translation") {
    @Query("select count(*) from table_translation")
    abstract suspend fun countTranslations(): Int

    /**
     * Descending order by added with limit 1 picks the newest match; returns null if none.
     */
    @Query("select * from table_translation where language = :language AND theme = :theme order by added desc limit 1")
    abstract suspend fun getTranslation(
        language: String,
        theme: TranslationsTheme
    ): TranslationModel?

    @Query("select * from table_translation order by added desc limit 1")
    abstract suspend fun getCurrentTranslation(): TranslationModel?

    @Transaction
    open suspend fun replaceTranslations(list: List<TranslationModel>) {
        // Deletes every row before inserting, so only the given list remains; @Transaction makes a
        // failed insert roll back the delete.
        update(SimpleSQLiteQuery("delete from " + tableName))
        insertAll(list)
    }
}
