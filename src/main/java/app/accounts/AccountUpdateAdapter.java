package app.accounts;

import i4.k_2;
import i4.s_2;
import m4.f_2;
import models.AccountModel;

/**
 * Binds an AccountModel into the UPDATE OR ABORT statement given by c(). There are fourteen
 * placeholders: thirteen SET values, then the WHERE key.
 */
public final class AccountUpdateAdapter extends k_2 {
  public AccountUpdateAdapter(s_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // With OR ABORT, a constraint violation stops this statement and undoes its own changes. SET
    // positions 1 to 13 follow the same column order as the insert statements.
    return "UPDATE OR ABORT `table_accounts` SET `accountId` = ?,`title` = ?,`currency` = ?,`isCrypto` = ?,`balance` = ?,`available` = ?,`overdraft` = ?,`used` = ?,`blocked` = ?,`isHidden` = ?,`address` = ?,`equivalent` = ?,`sortKey` = ? WHERE `accountId` = ?";
  }

  @Override
  public final void e(final f_2 statement, final Object o) {
    // Position 14 takes the same accountId as position 1. SET accountId therefore never changes
    // the key, and a row cannot be given a new accountId through this statement.
    final AccountModel entity = (AccountModel) o;
    if (entity.accountId == null) {
      statement.M0(1);
    } else {
      statement.B(1, entity.accountId);
    }
    if (entity.title == null) {
      statement.M0(2);
    } else {
      statement.B(2, entity.title);
    }
    if (entity.currency == null) {
      statement.M0(3);
    } else {
      statement.B(3, entity.currency);
    }
    final int _tmp;
    // Flags are written as 1 or 0. Readers treat any nonzero value as true.
    _tmp = entity.isCrypto ? 1 : 0;
    statement.h0(4, _tmp);
    if (entity.balance == null) {
      statement.M0(5);
    } else {
      statement.B(5, entity.balance);
    }
    if (entity.available == null) {
      statement.M0(6);
    } else {
      statement.B(6, entity.available);
    }
    if (entity.overdraft == null) {
      statement.M0(7);
    } else {
      statement.B(7, entity.overdraft);
    }
    if (entity.used == null) {
      statement.M0(8);
    } else {
      statement.B(8, entity.used);
    }
    final int _tmp_1;
    _tmp_1 = entity.blocked ? 1 : 0;
    statement.h0(9, _tmp_1);
    final int _tmp_2;
    _tmp_2 = entity.isHidden ? 1 : 0;
    statement.h0(10, _tmp_2);
    if (entity.address == null) {
      statement.M0(11);
    } else {
      statement.B(11, entity.address);
    }
    if (entity.equivalent == null) {
      statement.M0(12);
    } else {
      statement.B(12, entity.equivalent);
    }
    statement.h0(13, entity.sortKey);
    // The WHERE clause matches on the account id.
    if (entity.accountId == null) {
      statement.M0(14);
    } else {
      statement.B(14, entity.accountId);
    }
  }
}
