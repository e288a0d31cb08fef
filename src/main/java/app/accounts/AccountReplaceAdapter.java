package app.accounts;

import i4.k_2;
import i4.s_2;
import m4.f_2;
import models.AccountModel;

/**
 * Binds an AccountModel into the INSERT OR REPLACE statement given by c().
 */
public final class AccountReplaceAdapter extends k_2 {
  public AccountReplaceAdapter(s_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // The placeholder order matches the column list. e() binds by these positions 1 to 13, so
    // reordering columns here means renumbering every bind in e().
    return "INSERT OR REPLACE INTO `table_accounts` (`accountId`,`title`,`currency`,`isCrypto`,`balance`,`available`,`overdraft`,`used`,`blocked`,`isHidden`,`address`,`equivalent`,`sortKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void e(final f_2 statement, final Object o) {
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
    // sortKey is bound as an int at the last position, 13.
    statement.h0(13, entity.sortKey);
  }
}
