/*
 * Defines the Room schema migrations from version 1 to 2 and from 2 to 3. Each one runs raw CREATE
 * TABLE statements, so it adds tables and leaves the rows in existing tables untouched.
 */
package database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Handles migrations
 */
object DatabaseMigrations {

    /**
     * Adds the translations table
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite primary key on key and theme lets one key repeat across themes but not
            // within a theme. Because lang is not part of the key, two languages cannot store the
            // same key and theme.
            database.execSQL("CREATE TABLE IF NOT EXISTS table_translation(`key` TEXT NOT NULL, `theme` TEXT NOT NULL, `lang` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`, `theme`))")
        }
    }

    /**
     * Adds the deposits and loans tables
     */
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets the statement run even when the table is already present. Money
            // values and the rate are stored as TEXT, and dates and the period as INTEGER.
            val depositSql = "CREATE TABLE IF NOT EXISTS table_deposits(`id` INTEGER NOT NULL, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `rate` TEXT NOT NULL, `type` TEXT NOT NULL, `accrued` TEXT NOT NULL, `actual` TEXT NOT NULL, `period` INTEGER NOT NULL, `result` TEXT NOT NULL, `deadline` INTEGER NOT NULL, `next` INTEGER NOT NULL, `status` TEXT NOT NULL, `sortKey` INTEGER NOT NULL, PRIMARY KEY(`id`))"

            // nextPaymentDate is the only nullable column. The ratio columns actualLtv, margin and
            // liquidation use REAL, while the monetary amounts stay TEXT.
            val loanSql = "CREATE TABLE IF NOT EXISTS table_loans(`id` INTEGER NOT NULL, `loanCurrency` TEXT NOT NULL, `actualRepaymentAmount` TEXT NOT NULL, `amount` TEXT NOT NULL, `collateralCurrency` TEXT NOT NULL, `period` INTEGER NOT NULL, `actualLtv` REAL NOT NULL, `margin` REAL NOT NULL, `liquidation` REAL NOT NULL, `nextPaymentDate` INTEGER, `creationDate` INTEGER NOT NULL,`status` TEXT NOT NULL, `sortKey` INTEGER NOT NULL, PRIMARY KEY(`id`))"

            // The two tables reference no keys in each other, so the order of these two statements
            // does not matter.
            database.execSQL(depositSql)
            database.execSQL(loanSql)
        }
    }

}
