package app.accounts;

import i4.k_2;
import i4.s_2;

import m4.f_2;

import models.VelbeLixModel;

/**
 * Binds exactly like the replace adapter. Only the conflict clause differs, so an existing
 * conflicting row is kept rather than overwritten.
 */
public final class VelbeLixIgnoreAdapter extends k_2 {
    @Override
    public void e(final f_2 statement, final Object o) {
        final VelbeLixModel velbeLixModel = (VelbeLixModel) o;
        final String currency = velbeLixModel.currency;
        if (currency == null) {
            statement.M0(1);
        }
        else {
            statement.B(1, currency);
        }
        statement.O(2, velbeLixModel.amount);
    }

    public VelbeLixIgnoreAdapter(final s_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "INSERT OR IGNORE INTO `table_common_amounts` (`currency`,`amount`) VALUES (?,?)";
    }
}
