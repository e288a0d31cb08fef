/*
 * Interface whose six getters each return one accounts DAO or the DatabaseHolder. The names do not
 * match the return types; getDepositApi, for example, returns TranslationDao.
 */
package app.deposit.di

import app.accounts.AccountsDao
import app.accounts.CommonAmountsDao
import app.accounts.DepositsDao
import app.accounts.LoansDao
import app.accounts.TranslationDao
import database.DatabaseHolder

interface DepositComponent {
    fun getDepositApi(): TranslationDao

    fun getDepositDao(): AccountsDao

    fun getDepositRepository(): LoansDao

    fun getDepositMapper(): DatabaseHolder

    fun getSearchFilter(): CommonAmountsDao

    fun getDepositCalculator(): DepositsDao
}
