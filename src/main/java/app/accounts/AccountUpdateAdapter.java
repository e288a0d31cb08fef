/*
 * Used by the DAO's updateAccount, which acquires, binds and executes this statement inside a
 * transaction. Every column of the row keyed by the model's accountId is rewritten, including
 * columns whose values did not change.
 */
package app.accounts;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import models.AccountModel;

/**
 * Binds an AccountModel into the UPDATE OR ABORT statement given by createQuery(). There are fourteen
 * placeholders: thirteen SET values, then the WHERE key.
 */
public final class AccountUpdateAdapter extends EntityInsertionAdapter {
  public AccountUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  /**
   * OR ABORT makes a constraint conflict throw and undo this statement. The DAO's transaction then
   * rolls back too, because setTransactionSuccessful is skipped.
   */
  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `table_accounts` SET `accountId` = ?,`title` = ?,`currency` = ?,`isCrypto` = ?,`balance` = ?,`available` = ?,`overdraft` = ?,`used` = ?,`blocked` = ?,`isHidden` = ?,`address` = ?,`equivalent` = ?,`sortKey` = ? WHERE `accountId` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    final AccountModel entity = (AccountModel) o;
    // Position 1 sets accountId to the same value that position 14 matches on, so an existing
    // row's key never changes through this statement.
    if (entity.accountId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.accountId);
    }
    if (entity.title == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.title);
    }
    if (entity.currency == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.currency);
    }
    final int _tmp;
    _tmp = entity.isCrypto ? 1 : 0;
    // 1 for true, 0 for false, as in the insert adapters.
    statement.bindLong(4, _tmp);
    if (entity.balance == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.balance);
    }
    if (entity.available == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.available);
    }
    if (entity.overdraft == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.overdraft);
    }
    if (entity.used == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.used);
    }
    final int _tmp_1;
    _tmp_1 = entity.blocked ? 1 : 0;
    statement.bindLong(9, _tmp_1);
    final int _tmp_2;
    _tmp_2 = entity.isHidden ? 1 : 0;
    statement.bindLong(10, _tmp_2);
    if (entity.address == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.address);
    }
    if (entity.equivalent == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.equivalent);
    }
    statement.bindLong(13, entity.sortKey);
    // The WHERE clause matches on the account id.
    if (entity.accountId == null) {
      // For a model with a null accountId this binds NULL, and no row equals NULL, so nothing is
      // updated.
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.accountId);
    }
  }
}
