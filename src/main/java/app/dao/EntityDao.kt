package app.dao

import m4.a_2
import m4.e

abstract class EntityDao<ENTITY>(val tableName: String) {

    abstract fun insert(entity: ENTITY): Long

    abstract fun insertOrReplaceAll(list: List<ENTITY>): List<Long>

    abstract fun update(sql: e): Int

    abstract fun query(sql: e): List<ENTITY>

    abstract fun insertAll(list: List<ENTITY>): List<Long>

    abstract fun delete(entity: ENTITY)

    open fun replaceAll(list: List<ENTITY>) {
        // Deletes every row first, so an empty list leaves the table empty.
        update(a_2("delete from $tableName"))
        insertAll(list)
    }
}
