/*
 * Stores and reads AccountModel rows of table_accounts in a Room database. Each write goes through
 * one of three adapters held as fields and runs inside a begin, mark-successful, end transaction,
 * so a thrown exception rolls the whole write back. Blocking reads run a caller-supplied query and
 * map each row with readAccount, which tolerates missing columns. Suspending lookups hand a
 * one-row query to CoroutinesRoom.execute, and the two observe methods hand a query to
 * CoroutinesRoom.createFlow, which re-runs it whenever table_accounts changes. The blocking
 * methods first call assertNotSuspendingTransaction, so they must not be called from inside a
 * coroutine-held transaction.
 */
package app.accounts;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import models.AccountModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AccountDaoImpl extends AccountsDao {
  /**
   * Shared by every method; all statements, cursors and transactions in this class come from this
   * one database.
   */
  public final RoomDatabase database;

  /**
   * Backs insert and insertOrReplaceAll; a row whose key is already stored is replaced by the new
   * one.
   */
  public final AccountReplaceAdapter replaceAdapter;

  /**
   * Backs insertAll only; a row that conflicts with a stored one is skipped and the stored row
   * stays.
   */
  public final AccountIgnoreAdapter ignoreAdapter;

  /**
   * Backs updateAccount, which matches the row to change by accountId.
   */
  public final AccountUpdateAdapter updateAdapter;

  /**
   * Builds all three adapters on the same database, so their statements run against the same
   * database as this DAO's transactions.
   */
  public AccountDaoImpl(RoomDatabase database) {
    this.database = database;
    this.replaceAdapter = new AccountReplaceAdapter(database);
    this.ignoreAdapter = new AccountIgnoreAdapter(database);
    new AtomicBoolean(false);
    this.updateAdapter = new AccountUpdateAdapter(database);
  }

  /**
   * Runs the given query and returns the first column of its first row as an int. The value is
   * read through database.query, so the caller's SQL decides what that number means.
   */
  @Override
  public int update(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    int _result = 0;
    Cursor _cursor = database.query(query);
    try {
      // With an empty result moveToFirst returns false, and _result keeps its default of 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when getInt throws.
      _cursor.close();
    }
  }

  /**
   * Runs a caller-built query and maps every row with readAccount; the list is empty when no row
   * matches.
   */
  @Override
  public List<AccountModel> query(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = database.query(query);
    try {
      List<AccountModel> _result = new ArrayList<AccountModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountModel _item;
        // readAccount looks up the column indexes again on each row, and any column absent from
        // the query's projection falls back to null, false or 0 rather than throwing.
        _item = readAccount(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Inserts every entity with INSERT OR IGNORE inside one transaction and returns the row ids in
   * input order. An entity whose key is already stored is skipped, and on the Android framework
   * its id comes back as -1. For an empty list nothing is inserted and an empty list is returned.
   */
  @Override
  public List<Long> insertAll(List<? extends AccountModel> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnIdsList binds and executes the adapter's insert statement once per entity,
      // all inside the transaction begun above.
      List<Long> _result = ignoreAdapter.insertAndReturnIdsList(entities);
      // setTransactionSuccessful() is reached only when the body returns without throwing. endTransaction() in the finally runs on
      // every path, so an exception skips setTransactionSuccessful() but never skips endTransaction().
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts one account with INSERT OR REPLACE and returns its row id. If a row with the same key
   * exists, it is deleted and the new values take its place.
   */
  @Override
  public long insert(AccountModel account) {
    final AccountModel entity = (AccountModel) account;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result;
      // acquire hands out the adapter's compiled statement, and release in the inner finally
      // returns it for reuse even if binding or executing throws.
      final SupportSQLiteStatement statement = replaceAdapter.acquire();
      try {
        replaceAdapter.bind(statement, entity);
        // If the insert throws, setTransactionSuccessful is skipped and the outer finally ends the
        // transaction without committing.
        _result = statement.executeInsert();
      } finally {
        replaceAdapter.release(statement);
      }
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Works like insert but for a whole list in one transaction: either every entity is written or,
   * on an exception, none is. The ids come back in input order.
   */
  @Override
  public List<Long> insertOrReplaceAll(List<AccountModel> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = replaceAdapter.insertAndReturnIdsList(entities);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Overwrites the stored row whose accountId equals the model's accountId with all thirteen
   * fields. If no row has that id, nothing changes and no error is raised. A constraint conflict
   * aborts with an exception, which skips setTransactionSuccessful and rolls back.
   */
  @Override
  public void updateAccount(AccountModel account) {
    final AccountModel entity = (AccountModel) account;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final SupportSQLiteStatement statement = updateAdapter.acquire();
      try {
        updateAdapter.bind(statement, entity);
        // The count of changed rows is discarded, so callers cannot tell a match from a miss.
        statement.executeUpdateDelete();
      } finally {
        updateAdapter.release(statement);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Suspends until the first row whose currency equals the argument is read, then resumes with
   * that row, or with null when no row matches. The query has no ORDER BY, so when several rows
   * share a currency, SQLite decides which one comes first.
   */
  @Override
  public Object getAccount(final String currency, final Continuation<? super AccountModel> $completion) {
    // The query is drawn from Room's shared pool with room for one argument; the finally in call()
    // gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_accounts WHERE currency = ?", 1);
    int _argIndex = 1;
    // A null currency is bound as SQL NULL, and "currency = NULL" is never true in SQL, so such a
    // call always resumes with null.
    if (currency == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currency);
    }
    // A new CancellationSignal is made for each call and handed with the callable to CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument runs the callable outside a transaction; Room runs it off the calling
    // coroutine's thread and resumes the continuation with its result.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AccountModel>() {
      @Override
      public AccountModel call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // getColumnIndexOrThrow throws if SELECT * ever stops returning one of these columns,
          // whereas readAccount falls back to a default.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfIsCrypto = CursorUtil.getColumnIndexOrThrow(_cursor, "isCrypto");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "overdraft");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEquivalent = CursorUtil.getColumnIndexOrThrow(_cursor, "equivalent");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
          final AccountModel _result;
          // Only the first row is read; any further matches are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final boolean _tmpIsCrypto;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCrypto);
            // Booleans are stored as integers, and any non-zero value reads as true, so 2 gives
            // true and 0 gives false.
            _tmpIsCrypto = _tmp != 0;
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpAvailable;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getString(_cursorIndexOfAvailable);
            }
            final String _tmpOverdraft;
            if (_cursor.isNull(_cursorIndexOfOverdraft)) {
              _tmpOverdraft = null;
            } else {
              _tmpOverdraft = _cursor.getString(_cursorIndexOfOverdraft);
            }
            final String _tmpUsed;
            if (_cursor.isNull(_cursorIndexOfUsed)) {
              _tmpUsed = null;
            } else {
              _tmpUsed = _cursor.getString(_cursorIndexOfUsed);
            }
            final boolean _tmpBlocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_1 != 0;
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_2 != 0;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEquivalent;
            if (_cursor.isNull(_cursorIndexOfEquivalent)) {
              _tmpEquivalent = null;
            } else {
              _tmpEquivalent = _cursor.getString(_cursorIndexOfEquivalent);
            }
            final int _tmpSortKey;
            _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
            // The constructor takes the thirteen values in the table's column order, the same
            // order the adapters bind.
            _result = new AccountModel(_tmpAccountId,_tmpTitle,_tmpCurrency,_tmpIsCrypto,_tmpBalance,_tmpAvailable,_tmpOverdraft,_tmpUsed,_tmpBlocked,_tmpIsHidden,_tmpAddress,_tmpEquivalent,_tmpSortKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and release() runs after it on every path, so this statement
          // serves this one call only.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Works like getAccount but filters on the accountId column; a null accountId is bound as NULL
   * and so matches no row.
   */
  @Override
  public Object getAccountByName(final String accountId,
      final Continuation<? super AccountModel> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_accounts WHERE accountId = ?", 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The query runs once per call and its statement is released in call()'s finally; unlike the
    // observe methods, nothing here re-runs when the table changes.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AccountModel>() {
      @Override
      public AccountModel call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfIsCrypto = CursorUtil.getColumnIndexOrThrow(_cursor, "isCrypto");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "overdraft");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEquivalent = CursorUtil.getColumnIndexOrThrow(_cursor, "equivalent");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
          final AccountModel _result;
          // With no matching row, the continuation resumes with null from the else branch below.
          if (_cursor.moveToFirst()) {
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final boolean _tmpIsCrypto;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCrypto);
            _tmpIsCrypto = _tmp != 0;
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpAvailable;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getString(_cursorIndexOfAvailable);
            }
            final String _tmpOverdraft;
            if (_cursor.isNull(_cursorIndexOfOverdraft)) {
              _tmpOverdraft = null;
            } else {
              _tmpOverdraft = _cursor.getString(_cursorIndexOfOverdraft);
            }
            final String _tmpUsed;
            if (_cursor.isNull(_cursorIndexOfUsed)) {
              _tmpUsed = null;
            } else {
              _tmpUsed = _cursor.getString(_cursorIndexOfUsed);
            }
            final boolean _tmpBlocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_1 != 0;
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_2 != 0;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEquivalent;
            if (_cursor.isNull(_cursorIndexOfEquivalent)) {
              _tmpEquivalent = null;
            } else {
              _tmpEquivalent = _cursor.getString(_cursorIndexOfEquivalent);
            }
            final int _tmpSortKey;
            _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
            _result = new AccountModel(_tmpAccountId,_tmpTitle,_tmpCurrency,_tmpIsCrypto,_tmpBalance,_tmpAvailable,_tmpOverdraft,_tmpUsed,_tmpBlocked,_tmpIsHidden,_tmpAddress,_tmpEquivalent,_tmpSortKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that emits the row whose accountId matches, or null when none does. It emits
   * again each time a write invalidates table_accounts, even when this row was not the one that
   * changed.
   */
  @Override
  public Flow<AccountModel> observeAccount(final String accountId) {
    // The statement is acquired and bound once, when the Flow is built, and every re-run of call()
    // reuses it. That is why call() closes only the cursor and never releases the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_accounts WHERE accountId = ?", 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // The table-name array tells Room which table's changes trigger a new query; a write to any
    // other table does not re-run it.
    return CoroutinesRoom.createFlow(database, false, new String[]{"table_accounts"}, new Callable<AccountModel>() {
      @Override
      public AccountModel call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfIsCrypto = CursorUtil.getColumnIndexOrThrow(_cursor, "isCrypto");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "overdraft");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEquivalent = CursorUtil.getColumnIndexOrThrow(_cursor, "equivalent");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
          final AccountModel _result;
          // As in the suspending lookups, only the first matching row becomes the emitted value.
          if (_cursor.moveToFirst()) {
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final boolean _tmpIsCrypto;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCrypto);
            _tmpIsCrypto = _tmp != 0;
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpAvailable;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getString(_cursorIndexOfAvailable);
            }
            final String _tmpOverdraft;
            if (_cursor.isNull(_cursorIndexOfOverdraft)) {
              _tmpOverdraft = null;
            } else {
              _tmpOverdraft = _cursor.getString(_cursorIndexOfOverdraft);
            }
            final String _tmpUsed;
            if (_cursor.isNull(_cursorIndexOfUsed)) {
              _tmpUsed = null;
            } else {
              _tmpUsed = _cursor.getString(_cursorIndexOfUsed);
            }
            final boolean _tmpBlocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_1 != 0;
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_2 != 0;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEquivalent;
            if (_cursor.isNull(_cursorIndexOfEquivalent)) {
              _tmpEquivalent = null;
            } else {
              _tmpEquivalent = _cursor.getString(_cursorIndexOfEquivalent);
            }
            final int _tmpSortKey;
            _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
            _result = new AccountModel(_tmpAccountId,_tmpTitle,_tmpCurrency,_tmpIsCrypto,_tmpBalance,_tmpAvailable,_tmpOverdraft,_tmpUsed,_tmpBlocked,_tmpIsHidden,_tmpAddress,_tmpEquivalent,_tmpSortKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Each run opens its own cursor and closes it here; the statement outlives it.
          _cursor.close();
        }
      }

      // The query is released only once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Flow of every account ordered by sortKey ascending, re-emitted in full after each
   * change to table_accounts; an empty table emits an empty list.
   */
  @Override
  public Flow<List<AccountModel>> observeAccounts() {
    // Zero arguments are declared because the SQL has no placeholder, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_accounts ORDER BY sortKey", 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"table_accounts"}, new Callable<List<AccountModel>>() {
      @Override
      public List<AccountModel> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfIsCrypto = CursorUtil.getColumnIndexOrThrow(_cursor, "isCrypto");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "overdraft");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEquivalent = CursorUtil.getColumnIndexOrThrow(_cursor, "equivalent");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
          // getCount sets the initial capacity to the row count, so 5 rows give a list of capacity
          // 5 that never needs to grow.
          final List<AccountModel> _result = new ArrayList<AccountModel>(_cursor.getCount());
          // Starting before the first row, moveToNext visits each row once in sortKey order; rows
          // with equal sortKey come in whatever order SQLite returns them.
          while (_cursor.moveToNext()) {
            final AccountModel _item;
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final boolean _tmpIsCrypto;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCrypto);
            _tmpIsCrypto = _tmp != 0;
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpAvailable;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getString(_cursorIndexOfAvailable);
            }
            final String _tmpOverdraft;
            if (_cursor.isNull(_cursorIndexOfOverdraft)) {
              _tmpOverdraft = null;
            } else {
              _tmpOverdraft = _cursor.getString(_cursorIndexOfOverdraft);
            }
            final String _tmpUsed;
            if (_cursor.isNull(_cursorIndexOfUsed)) {
              _tmpUsed = null;
            } else {
              _tmpUsed = _cursor.getString(_cursorIndexOfUsed);
            }
            final boolean _tmpBlocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_1 != 0;
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_2 != 0;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEquivalent;
            if (_cursor.isNull(_cursorIndexOfEquivalent)) {
              _tmpEquivalent = null;
            } else {
              _tmpEquivalent = _cursor.getString(_cursorIndexOfEquivalent);
            }
            final int _tmpSortKey;
            _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
            // Each row becomes a new AccountModel appended in cursor order, so list index follows
            // sortKey.
            _item = new AccountModel(_tmpAccountId,_tmpTitle,_tmpCurrency,_tmpIsCrypto,_tmpBalance,_tmpAvailable,_tmpOverdraft,_tmpUsed,_tmpBlocked,_tmpIsHidden,_tmpAddress,_tmpEquivalent,_tmpSortKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maps the cursor's current row to an AccountModel using whatever columns the query projected,
   * and never moves the cursor. It looks up every index by name on each call, so a caller looping
   * over rows pays thirteen lookups per row.
   */
  public AccountModel readAccount(final Cursor _cursor) {
    final AccountModel _entity;
    // getColumnIndex returns -1 for a column the cursor lacks instead of throwing, and every
    // branch below checks for -1 first.
    final int _cursorIndexOfAccountId = _cursor.getColumnIndex("accountId");
    final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
    final int _cursorIndexOfCurrency = _cursor.getColumnIndex("currency");
    final int _cursorIndexOfIsCrypto = _cursor.getColumnIndex("isCrypto");
    final int _cursorIndexOfBalance = _cursor.getColumnIndex("balance");
    final int _cursorIndexOfAvailable = _cursor.getColumnIndex("available");
    final int _cursorIndexOfOverdraft = _cursor.getColumnIndex("overdraft");
    final int _cursorIndexOfUsed = _cursor.getColumnIndex("used");
    final int _cursorIndexOfBlocked = _cursor.getColumnIndex("blocked");
    final int _cursorIndexOfIsHidden = _cursor.getColumnIndex("isHidden");
    final int _cursorIndexOfAddress = _cursor.getColumnIndex("address");
    final int _cursorIndexOfEquivalent = _cursor.getColumnIndex("equivalent");
    final int _cursorIndexOfSortKey = _cursor.getColumnIndex("sortKey");
    final String _tmpAccountId;
    // A missing column and a stored NULL both give null, so the model cannot tell them apart.
    if (_cursorIndexOfAccountId == -1 || _cursor.isNull(_cursorIndexOfAccountId)) {
      _tmpAccountId = null;
    } else {
      _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpCurrency;
    if (_cursorIndexOfCurrency == -1 || _cursor.isNull(_cursorIndexOfCurrency)) {
      _tmpCurrency = null;
    } else {
      _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
    }
    final boolean _tmpIsCrypto;
    // Boolean columns default to false when missing. When present they are read with getInt and no
    // isNull check, and non-zero means true.
    if (_cursorIndexOfIsCrypto == -1) {
      _tmpIsCrypto = false;
    } else {
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfIsCrypto);
      _tmpIsCrypto = _tmp != 0;
    }
    final String _tmpBalance;
    if (_cursorIndexOfBalance == -1 || _cursor.isNull(_cursorIndexOfBalance)) {
      _tmpBalance = null;
    } else {
      _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
    }
    final String _tmpAvailable;
    if (_cursorIndexOfAvailable == -1 || _cursor.isNull(_cursorIndexOfAvailable)) {
      _tmpAvailable = null;
    } else {
      _tmpAvailable = _cursor.getString(_cursorIndexOfAvailable);
    }
    final String _tmpOverdraft;
    if (_cursorIndexOfOverdraft == -1 || _cursor.isNull(_cursorIndexOfOverdraft)) {
      _tmpOverdraft = null;
    } else {
      _tmpOverdraft = _cursor.getString(_cursorIndexOfOverdraft);
    }
    final String _tmpUsed;
    if (_cursorIndexOfUsed == -1 || _cursor.isNull(_cursorIndexOfUsed)) {
      _tmpUsed = null;
    } else {
      _tmpUsed = _cursor.getString(_cursorIndexOfUsed);
    }
    final boolean _tmpBlocked;
    if (_cursorIndexOfBlocked == -1) {
      _tmpBlocked = false;
    } else {
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
      _tmpBlocked = _tmp_1 != 0;
    }
    final boolean _tmpIsHidden;
    if (_cursorIndexOfIsHidden == -1) {
      _tmpIsHidden = false;
    } else {
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
      _tmpIsHidden = _tmp_2 != 0;
    }
    final String _tmpAddress;
    if (_cursorIndexOfAddress == -1 || _cursor.isNull(_cursorIndexOfAddress)) {
      _tmpAddress = null;
    } else {
      _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
    }
    final String _tmpEquivalent;
    if (_cursorIndexOfEquivalent == -1 || _cursor.isNull(_cursorIndexOfEquivalent)) {
      _tmpEquivalent = null;
    } else {
      _tmpEquivalent = _cursor.getString(_cursorIndexOfEquivalent);
    }
    final int _tmpSortKey;
    // A missing sortKey becomes 0. For example, a projection of only accountId and title yields a
    // model with sortKey 0, all three flags false and every other string null.
    if (_cursorIndexOfSortKey == -1) {
      _tmpSortKey = 0;
    } else {
      _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
    }
    // The thirteen arguments follow the same order as in the suspending and Flow readers, so a
    // change to AccountModel's constructor must be made in all of them.
    _entity = new AccountModel(_tmpAccountId,_tmpTitle,_tmpCurrency,_tmpIsCrypto,_tmpBalance,_tmpAvailable,_tmpOverdraft,_tmpUsed,_tmpBlocked,_tmpIsHidden,_tmpAddress,_tmpEquivalent,_tmpSortKey);
    return _entity;
  }
}
