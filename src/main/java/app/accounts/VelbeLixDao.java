/*
 * Stores and reads VelbeLixModel rows in table_common_amounts. insert writes one model through the
 * replace adapter, so a conflicting row is overwritten, and insertAll writes a batch through the
 * ignore adapter, so conflicting rows are skipped; both run inside a transaction. observeVelbeLix
 * gives a Flow of the first row for one currency that re-runs when the table changes, and query
 * maps any raw result leniently.
 */
package app.accounts;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import models.VelbeLixModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes VelbeLixModel rows in table_common_amounts. Each row holds a nullable
 * currency string and a double amount.
 */
public final class VelbeLixDao extends CommonAmountsDao {
    public final RoomDatabase database;
    /**
     * The INSERT OR REPLACE statement, used only by insert.
     */
    public final VelbeLixReplaceAdapter insertReplaceAdapter;
    /**
     * The INSERT OR IGNORE statement, used only by insertAll.
     */
    public final VelbeLixIgnoreAdapter insertIgnoreAdapter;

    public VelbeLixDao(final RoomDatabase database) {
        this.database = database;
        insertReplaceAdapter = new VelbeLixReplaceAdapter(database);
        insertIgnoreAdapter = new VelbeLixIgnoreAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public long insert(final VelbeLixModel o) {
        final VelbeLixModel velbeLixModel = (VelbeLixModel) o;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        long rowId;
        try {
            final VelbeLixReplaceAdapter adapter = insertReplaceAdapter;
            // acquire hands out the adapter's prepared statement, and the inner finally releases
            // it even when bind or executeInsert throws.
            final SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, velbeLixModel);
                // Returns the new row id. With OR REPLACE a conflicting row is deleted first, so
                // the id refers to the row just inserted.
                rowId = statement.executeInsert();
            }
            finally {
                adapter.release(statement);
            }
            // This is reached only if the insert did not throw, while endTransaction() below runs either way.
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
        return rowId;
    }

    @Override
    public Flow<VelbeLixModel> observeVelbeLix(final String currencyIso) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_common_amounts WHERE currency = ?", 1);
        // A null currencyIso binds NULL, and currency = NULL is never true, so the flow then emits
        // null.
        if (currencyIso == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, currencyIso);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"table_common_amounts"}, new Callable<VelbeLixModel>() {
            @Override
            public VelbeLixModel call() throws Exception {
                final Cursor cursor = VelbeLixDao.this.database.query(query);
                try {
                    final int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    final int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    VelbeLixModel velbeLixModel = null;
                    // Only the first matching row is used; when there is no row, the callable
                    // returns null and the flow emits null.
                    if (cursor.moveToFirst()) {
                        final String currency = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
                        // amount is read without an isNull check, unlike currency.
                        final double amount = cursor.getDouble(amountIndex);
                        velbeLixModel = new VelbeLixModel(currency, amount);
                    }
                    return velbeLixModel;
                }
                finally {
                    cursor.close();
                }
            }

            // the bound query is released only once the callable itself is collected
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public int update(final SupportSQLiteQuery sqlQuery) {
        this.database.assertNotSuspendingTransaction();
        int count = 0;
        final Cursor cursor = this.database.query(sqlQuery);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public List<VelbeLixModel> query(final SupportSQLiteQuery sqlQuery) {
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = this.database.query(sqlQuery);
        try {
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes are looked up again for every row. A column missing from the
                // query gives currency null and amount 0.0.
                final int currencyIndex = cursor.getColumnIndex("currency");
                final int amountIndex = cursor.getColumnIndex("amount");
                String currency = null;
                if (currencyIndex != -1 && !cursor.isNull(currencyIndex)) {
                    currency = cursor.getString(currencyIndex);
                }
                double amount = 0.0;
                if (amountIndex != -1) {
                    amount = cursor.getDouble(amountIndex);
                }
                list.add(new VelbeLixModel(currency, amount));
            }
            return (List<VelbeLixModel>)list;
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends VelbeLixModel> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one row id per input, in order, with -1 for a row skipped by OR IGNORE; any
            // exception rolls back the whole batch.
            final List<Long> ids = insertIgnoreAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        }
        finally {
            this.database.endTransaction();
        }
    }
}
