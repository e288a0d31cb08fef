/*
 * Binds the thirteen AccountModel fields, by position, into an INSERT OR IGNORE on table_accounts.
 * The DAO's insertAll drives it through insertAndReturnIdsList, with one bind and execute per
 * entity.
 */
package app.accounts;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import models.AccountModel;

/**
 * Binds an AccountModel into the INSERT OR IGNORE statement given by createQuery().
 */
public final class AccountIgnoreAdapter extends EntityInsertionAdapter {
  public AccountIgnoreAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // On a constraint conflict this row is skipped and the stored row is kept. The placeholder
    // order matches the column list, which bind() binds by position 1 to 13.
    return "INSERT OR IGNORE INTO `table_accounts` (`accountId`,`title`,`currency`,`isCrypto`,`balance`,`available`,`overdraft`,`used`,`blocked`,`isHidden`,`address`,`equivalent`,`sortKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * A null string field is bound as SQL NULL, and the three booleans are bound as 1 or 0.
   * Positions must stay in step with the column list in createQuery, or values land in the wrong
   * columns.
   */
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    final AccountModel entity = (AccountModel) o;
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
    // True becomes 1 and false becomes 0, matching the DAO's readers, which treat any non-zero
    // value as true.
    _tmp = entity.isCrypto ? 1 : 0;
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
    // sortKey is the last placeholder, 13; the int widens to long, so 7 is bound as 7L.
    statement.bindLong(13, entity.sortKey);
  }
}
