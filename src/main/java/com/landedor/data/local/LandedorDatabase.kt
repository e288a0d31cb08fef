/*
 * Room database base class whose five abstract getters hand out the accounts, common amounts,
 * deposits, loans and translation DAOs used for local storage.
 */
package com.landedor.data.local

import androidx.room.RoomDatabase
import app.accounts.AccountsDao
import app.accounts.CommonAmountsDao
import app.accounts.DepositsDao
import app.accounts.LoansDao
import app.accounts.TranslationDao

abstract class LandedorDatabase : RoomDatabase() {
    abstract fun getPrimaryDao(): AccountsDao
    abstract fun getSecondaryDao(): CommonAmountsDao
    abstract fun getTertiaryDao(): DepositsDao
    abstract fun getQuaternaryDao(): LoansDao
    abstract fun getQuinaryDao(): TranslationDao
}
