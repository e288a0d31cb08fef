package app.accounts;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import models.VelbeLixModel;

/**
 * Binds a VelbeLixModel to the two placeholders in createQuery(). Index 1 is currency, as NULL when
 * absent, and index 2 is amount; the order must match the column list.
 */
public final class VelbeLixReplaceAdapter extends EntityInsertionAdapter {
    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        final VelbeLixModel velbeLixModel = (VelbeLixModel) o;
        final String currency = velbeLixModel.currency;
        if (currency == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, currency);
        }
        statement.bindDouble(2, velbeLixModel.amount);
    }

    public VelbeLixReplaceAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `table_common_amounts` (`currency`,`amount`) VALUES (?,?)";
    }
}
