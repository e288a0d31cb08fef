package app.accounts;

import i4.k_2;
import i4.s_2;

import m4.f_2;

import models.VelbeLixModel;

/**
 * Binds a VelbeLixModel to the two placeholders in c(). Index 1 is currency, as NULL when
 * absent, and index 2 is amount; the order must match the column list.
 */
public final class VelbeLixReplaceAdapter extends k_2 {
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

    public VelbeLixReplaceAdapter(final s_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `table_common_amounts` (`currency`,`amount`) VALUES (?,?)";
    }
}
