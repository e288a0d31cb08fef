/*
 * Prepared INSERT OR IGNORE for table_common_amounts that binds a VelbeLixModel's currency, or
 * NULL, to placeholder 1 and its amount to placeholder 2. VelbeLixDao.insertAll uses it for
 * batches.
 */
package app.accounts;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import models.VelbeLixModel;

public final class VelbeLixIgnoreAdapter extends EntityInsertionAdapter {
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

    public VelbeLixIgnoreAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR IGNORE skips a row that breaks a table constraint and leaves the existing row
        // untouched.
        return "INSERT OR IGNORE INTO `table_common_amounts` (`currency`,`amount`) VALUES (?,?)";
    }
}
