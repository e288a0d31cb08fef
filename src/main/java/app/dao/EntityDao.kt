/*
 * Base for per-table DAOs; replaceAll clears the named table with a raw delete, then bulk-inserts
 * the list.
 */
package app.dao

import androidx.sqlite.db.SimpleSQLiteQuery as a_2
import androidx.sqlite.db.SupportSQLiteQuery as e

abstract class EntityDao<ENTITY>(val tableName: String) {

    abstract fun update(sql: e): Int

    abstract fun query(sql: e): List<ENTITY>

    abstract fun insertAll(list: List<ENTITY>): List<Long>

    open fun replaceAll(list: List<ENTITY>) {
        // An empty list leaves the table empty.
        update(a_2("delete from $tableName"))
        insertAll(list)
    }
}
