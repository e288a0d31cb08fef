/*
 * Implements the app's Room database over five tables: accounts, common amounts, deposits, loans
 * and translations. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite
 * helper factory. That delegate creates the tables on a fresh file, drops them on a destructive
 * migration, and checks the on-disk schema against column descriptions on every open. onOpen
 * stores the connection and starts change tracking before any DAO query runs. Each DAO getter
 * builds its DAO once with double-checked locking and then shares it. clearAllTables empties every
 * table in one transaction and then compacts the file.
 */
package com.landedor.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.accounts.AccountDaoImpl;
import app.accounts.AccountsDao;
import app.accounts.VelbeLixDao;
import app.accounts.CommonAmountsDao;
import app.accounts.DepositDao;
import app.accounts.DepositsDao;
import app.accounts.LoanDao;
import app.accounts.LoansDao;
import app.accounts.TranslationDao;
import app.accounts.TranslationDao2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The five DAO fields start null and are each filled by their own getter; the getters read them
 * without a lock, so they are volatile to make a fully built DAO visible to other threads.
 */
public final class LandedorDatabase_Impl extends LandedorDatabase {

    public volatile AccountDaoImpl accountDao;

    public volatile VelbeLixDao velbeLixDao;

    public volatile DepositDao depositDao;

    public volatile LoanDao loanDao;

    /**
     * Held as TranslationDao2 but handed out by getQuinaryDao under the TranslationDao type.
     */
    public volatile TranslationDao2 translationDao;

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were enabled in the
        // configuration.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // The five deletes share one transaction, so a failure in any of them skips
            // setTransactionSuccessful and endTransaction rolls back all five.
            beginTransaction();
            _db.execSQL("DELETE FROM `table_accounts`");
            _db.execSQL("DELETE FROM `table_common_amounts`");
            _db.execSQL("DELETE FROM `table_deposits`");
            _db.execSQL("DELETE FROM `table_loans`");
            _db.execSQL("DELETE FROM `table_translation`");
            setTransactionSuccessful();
        } finally {
            // The transaction ends in finally, so it also ends when a delete throws; the
            // checkpoint and VACUUM below still run in that case.
            endTransaction();
            // A full checkpoint copies write-ahead-log pages into the main file, so VACUUM can
            // then shrink it; the returned cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tells Room which tables to watch for changes so observers of queries over them are notified.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow tables and no views.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "table_accounts", "table_common_amounts", "table_deposits", "table_loans", "table_translation");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is the schema version. The same identity hash is passed twice, once as the
        // current hash and once as the legacy hash. RoomOpenHelper compares them with the value
        // stored in room_master_table to decide whether the file matches this schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // _db_2 is only an alias of _db.
                SupportSQLiteDatabase _db_2 = _db;
                // Monetary-looking values such as balance are stored as TEXT, not REAL. available,
                // overdraft, used, address and equivalent are the only nullable columns, and rows
                // are unique by accountId.
                _db_2.execSQL("CREATE TABLE IF NOT EXISTS `table_accounts` (`accountId` TEXT NOT NULL, `title` TEXT NOT NULL, `currency` TEXT NOT NULL, `isCrypto` INTEGER NOT NULL, `balance` TEXT NOT NULL, `available` TEXT, `overdraft` TEXT, `used` TEXT, `blocked` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `address` TEXT, `equivalent` TEXT, `sortKey` INTEGER NOT NULL, PRIMARY KEY(`accountId`))");
                // One row per currency, since currency is the whole primary key.
                _db_2.execSQL("CREATE TABLE IF NOT EXISTS `table_common_amounts` (`currency` TEXT NOT NULL, `amount` REAL NOT NULL, PRIMARY KEY(`currency`))");
                _db_2.execSQL("CREATE TABLE IF NOT EXISTS `table_deposits` (`id` INTEGER NOT NULL, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `rate` TEXT NOT NULL, `type` TEXT NOT NULL, `accrued` TEXT NOT NULL, `actual` TEXT NOT NULL, `period` INTEGER NOT NULL, `result` TEXT NOT NULL, `deadline` INTEGER NOT NULL, `next` INTEGER NOT NULL, `status` TEXT NOT NULL, `sortKey` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db_2.execSQL("CREATE TABLE IF NOT EXISTS `table_loans` (`id` INTEGER NOT NULL, `loanCurrency` TEXT NOT NULL, `actualRepaymentAmount` TEXT NOT NULL, `amount` TEXT NOT NULL, `collateralCurrency` TEXT NOT NULL, `period` INTEGER NOT NULL, `actualLtv` REAL NOT NULL, `margin` REAL NOT NULL, `liquidation` REAL NOT NULL, `nextPaymentDate` INTEGER, `creationDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `sortKey` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The key is (key, theme), so one key can have a row per theme. lang is not part
                // of the key, so a second language for the same key and theme collides with the
                // existing row instead of adding one.
                _db_2.execSQL("CREATE TABLE IF NOT EXISTS `table_translation` (`key` TEXT NOT NULL, `theme` TEXT NOT NULL, `lang` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`, `theme`))");
                // room_master_table holds the schema identity. INSERT OR REPLACE at the fixed id
                // 42 keeps exactly one row, and it must equal the hash passed to RoomOpenHelper
                // below, or the next open reports a mismatch.
                _db_2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db_2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4413f8bc6f3e1b9ae8c826cd5a086a36')");
            }

            // Runs when Room discards the data during a migration. The tables are dropped first so
            // each callback's onDestructiveMigration sees the emptied database.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `table_accounts`");
                _db.execSQL("DROP TABLE IF EXISTS `table_common_amounts`");
                _db.execSQL("DROP TABLE IF EXISTS `table_deposits`");
                _db.execSQL("DROP TABLE IF EXISTS `table_loans`");
                _db.execSQL("DROP TABLE IF EXISTS `table_translation`");
                // mCallbacks is null when no callbacks were added to the database builder, so the
                // loop is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a brand-new file and only forwards the event to the
            // registered callbacks.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before tracker setup and callbacks, so anything they
                // trigger through this database uses the open connection.
                mDatabase = _db;
                // Installs the change-tracking state on this connection, which the tracker built
                // in createInvalidationTracker relies on.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Builds the expected description of each table, reads the actual one from the file
            // with TableInfo.read, and compares them. The checks nest in the order accounts,
            // common amounts, deposits, loans, translation, so the first mismatch is reported and
            // later tables are not read.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                RoomOpenHelper.ValidationResult result2;
                HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<>(13);
                // The arguments are name, declared type, not-null flag, primary-key position,
                // default value and origin. Position 0 means the column is not in the key, and the
                // final 1 marks the description as coming from the entity.
                _columnsAccounts.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1, null, 1));
                _columnsAccounts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsAccounts.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                _columnsAccounts.put("isCrypto", new TableInfo.Column("isCrypto", "INTEGER", true, 0, null, 1));
                _columnsAccounts.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, 1));
                // false here matches the nullable available column in the CREATE statement; if one
                // side changes and the other does not, validation fails.
                _columnsAccounts.put("available", new TableInfo.Column("available", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("overdraft", new TableInfo.Column("overdraft", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("used", new TableInfo.Column("used", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
                _columnsAccounts.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
                _columnsAccounts.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("equivalent", new TableInfo.Column("equivalent", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAccounts = new HashSet<>(0);
                TableInfo tableInfoAccounts = new TableInfo("table_accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
                // An absent table reads back as an empty description, so a missing table also
                // fails the equals check.
                TableInfo _existingAccounts = TableInfo.read(_db, "table_accounts");
                // equals compares names, columns, foreign keys and indices. All four must match,
                // so an extra column added by hand to the file also fails validation.
                if (tableInfoAccounts.equals(_existingAccounts)) {
                    HashMap<String, TableInfo.Column> _columnsCommonAmounts = new HashMap<>(2);
                    _columnsCommonAmounts.put("currency", new TableInfo.Column("currency", "TEXT", true, 1, null, 1));
                    _columnsCommonAmounts.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysCommonAmounts = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesCommonAmounts = new HashSet<>(0);
                    TableInfo tableInfoCommonAmounts = new TableInfo("table_common_amounts", _columnsCommonAmounts, _foreignKeysCommonAmounts, _indicesCommonAmounts);
                    TableInfo _existingCommonAmounts = TableInfo.read(_db, "table_common_amounts");
                    if (tableInfoCommonAmounts.equals(_existingCommonAmounts)) {
                        HashMap<String, TableInfo.Column> _columnsDeposits = new HashMap<>(13);
                        _columnsDeposits.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsDeposits.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
                        _columnsDeposits.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                        _columnsDeposits.put("rate", new TableInfo.Column("rate", "TEXT", true, 0, null, 1));
                        _columnsDeposits.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                        _columnsDeposits.put("accrued", new TableInfo.Column("accrued", "TEXT", true, 0, null, 1));
                        _columnsDeposits.put("actual", new TableInfo.Column("actual", "TEXT", true, 0, null, 1));
                        _columnsDeposits.put("period", new TableInfo.Column("period", "INTEGER", true, 0, null, 1));
                        _columnsDeposits.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
                        _columnsDeposits.put("deadline", new TableInfo.Column("deadline", "INTEGER", true, 0, null, 1));
                        _columnsDeposits.put("next", new TableInfo.Column("next", "INTEGER", true, 0, null, 1));
                        _columnsDeposits.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                        _columnsDeposits.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysDeposits = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesDeposits = new HashSet<>(0);
                        TableInfo tableInfoDeposits = new TableInfo("table_deposits", _columnsDeposits, _foreignKeysDeposits, _indicesDeposits);
                        TableInfo _existingDeposits = TableInfo.read(_db, "table_deposits");
                        if (tableInfoDeposits.equals(_existingDeposits)) {
                            HashMap<String, TableInfo.Column> _columnsLoans = new HashMap<>(13);
                            _columnsLoans.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                            _columnsLoans.put("loanCurrency", new TableInfo.Column("loanCurrency", "TEXT", true, 0, null, 1));
                            _columnsLoans.put("actualRepaymentAmount", new TableInfo.Column("actualRepaymentAmount", "TEXT", true, 0, null, 1));
                            _columnsLoans.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
                            _columnsLoans.put("collateralCurrency", new TableInfo.Column("collateralCurrency", "TEXT", true, 0, null, 1));
                            _columnsLoans.put("period", new TableInfo.Column("period", "INTEGER", true, 0, null, 1));
                            _columnsLoans.put("actualLtv", new TableInfo.Column("actualLtv", "REAL", true, 0, null, 1));
                            _columnsLoans.put("margin", new TableInfo.Column("margin", "REAL", true, 0, null, 1));
                            _columnsLoans.put("liquidation", new TableInfo.Column("liquidation", "REAL", true, 0, null, 1));
                            // nextPaymentDate is the only nullable loan column, matching its lack
                            // of NOT NULL in the CREATE statement.
                            _columnsLoans.put("nextPaymentDate", new TableInfo.Column("nextPaymentDate", "INTEGER", false, 0, null, 1));
                            _columnsLoans.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
                            _columnsLoans.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                            _columnsLoans.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", true, 0, null, 1));
                            HashSet<TableInfo.ForeignKey> _foreignKeysLoans = new HashSet<>(0);
                            HashSet<TableInfo.Index> _indicesLoans = new HashSet<>(0);
                            TableInfo tableInfoLoans = new TableInfo("table_loans", _columnsLoans, _foreignKeysLoans, _indicesLoans);
                            TableInfo _existingLoans = TableInfo.read(_db, "table_loans");
                            if (tableInfoLoans.equals(_existingLoans)) {
                                HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<>(4);
                                _columnsTranslation.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                                // Positions 1 and 2 for key and theme reproduce PRIMARY KEY(`key`,
                                // `theme`). Swapping them would describe PRIMARY KEY(theme, key)
                                // and fail the comparison.
                                _columnsTranslation.put("theme", new TableInfo.Column("theme", "TEXT", true, 2, null, 1));
                                _columnsTranslation.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
                                _columnsTranslation.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                                HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<>(0);
                                HashSet<TableInfo.Index> _indicesTranslation = new HashSet<>(0);
                                TableInfo tableInfoTranslation = new TableInfo("table_translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
                                TableInfo _existingTranslation = TableInfo.read(_db, "table_translation");
                                if (tableInfoTranslation.equals(_existingTranslation)) {
                                    // All five tables matched, so the open goes ahead with no
                                    // message.
                                    result2 = new RoomOpenHelper.ValidationResult(true, null);
                                } else {
                                    // Each failure text names the table and its model class and
                                    // prints both descriptions. RoomOpenHelper fails the open with
                                    // this text, and that is where a maintainer sees which columns
                                    // differ.
                                    result2 = new RoomOpenHelper.ValidationResult(false, "table_translation(com.landedor.data.local.model.TranslationModel).\n Expected:\n" + tableInfoTranslation + "\n Found:\n" + _existingTranslation);
                                }
                            } else {
                                result2 = new RoomOpenHelper.ValidationResult(false, "table_loans(com.landedor.data.local.model.LoanModel).\n Expected:\n" + tableInfoLoans + "\n Found:\n" + _existingLoans);
                            }
                        } else {
                            result2 = new RoomOpenHelper.ValidationResult(false, "table_deposits(com.landedor.data.local.model.DepositModel).\n Expected:\n" + tableInfoDeposits + "\n Found:\n" + _existingDeposits);
                        }
                    } else {
                        result2 = new RoomOpenHelper.ValidationResult(false, "table_common_amounts(com.landedor.data.local.model.VelbeLixModel).\n Expected:\n" + tableInfoCommonAmounts + "\n Found:\n" + _existingCommonAmounts);
                    }
                } else {
                    result2 = new RoomOpenHelper.ValidationResult(false, "table_accounts(com.landedor.data.local.model.AccountModel).\n Expected:\n" + tableInfoAccounts + "\n Found:\n" + _existingAccounts);
                }
                return result2;
            }

        }, "4413f8bc6f3e1b9ae8c826cd5a086a36", "4413f8bc6f3e1b9ae8c826cd5a086a36");
        // Only context is checked. A null name is passed through, and SupportSQLiteOpenHelper
        // treats that as an in-memory database.
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory builds the real SQLite helper with _openCallback as its callback,
        // so the delegate methods above run when the file is first opened.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    /**
     * Maps each DAO interface to the type converters it needs; every list is empty, so none is
     * required.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AccountsDao.class, Collections.emptyList());
        _typeConvertersMap.put(CommonAmountsDao.class, Collections.emptyList());
        _typeConvertersMap.put(TranslationDao.class, Collections.emptyList());
        _typeConvertersMap.put(DepositsDao.class, Collections.emptyList());
        _typeConvertersMap.put(LoansDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: the unlocked read returns the built DAO quickly. The check is
     * repeated under the lock so two threads that both saw null create only one AccountDaoImpl.
     */
    @Override
    public final AccountsDao getPrimaryDao() {
        if (this.accountDao != null) {
            return this.accountDao;
        }
        synchronized (this) {
            if (this.accountDao == null) {
                this.accountDao = new AccountDaoImpl(this);
            }
            return this.accountDao;
        }
    }

    /**
     * Same lazy, build-once pattern as getPrimaryDao, returning VelbeLixDao under the
     * CommonAmountsDao type.
     */
    @Override
    public final CommonAmountsDao getSecondaryDao() {
        if (this.velbeLixDao != null) {
            return this.velbeLixDao;
        }
        synchronized (this) {
            if (this.velbeLixDao == null) {
                this.velbeLixDao = new VelbeLixDao(this);
            }
            return this.velbeLixDao;
        }
    }

    /**
     * Same lazy, build-once pattern, returning DepositDao under the DepositsDao type.
     */
    @Override
    public final DepositsDao getTertiaryDao() {
        if (this.depositDao != null) {
            return this.depositDao;
        }
        synchronized (this) {
            if (this.depositDao == null) {
                this.depositDao = new DepositDao(this);
            }
            return this.depositDao;
        }
    }

    /**
     * Same lazy, build-once pattern, returning LoanDao under the LoansDao type.
     */
    @Override
    public final LoansDao getQuaternaryDao() {
        if (this.loanDao != null) {
            return this.loanDao;
        }
        synchronized (this) {
            if (this.loanDao == null) {
                this.loanDao = new LoanDao(this);
            }
            return this.loanDao;
        }
    }

    /**
     * Same lazy, build-once pattern, returning a TranslationDao2 under the TranslationDao type.
     */
    @Override
    public final TranslationDao getQuinaryDao() {
        if (this.translationDao != null) {
            return this.translationDao;
        }
        synchronized (this) {
            if (this.translationDao == null) {
                this.translationDao = new TranslationDao2(this);
            }
            return this.translationDao;
        }
    }

    /**
     * No automatic migrations are declared, so the specs map is not read. Any version change must
     * come from migrations added to the builder or from a destructive fallback.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Arrays.asList over an empty array gives a fixed-size empty list, so callers cannot add
        // to it.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * No auto-migration needs a spec class, so an empty set is returned; a new set is built on
     * each call.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }
}
