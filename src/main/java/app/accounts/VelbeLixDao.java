package app.accounts;

import android.database.Cursor;

import i4.g_2;
import i4.s_2;
import i4.x_2;

import k4.b_2;

import m4.f_2;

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
    public final s_2 database;
    public final VelbeLixReplaceAdapter insertReplaceAdapter;
    public final VelbeLixIgnoreAdapter insertIgnoreAdapter;

    public VelbeLixDao(final s_2 database) {
        this.database = database;
        insertReplaceAdapter = new VelbeLixReplaceAdapter(database);
        insertIgnoreAdapter = new VelbeLixIgnoreAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public long insertAmount(final Object o) {
        // The cast is unchecked, so an argument that is not a VelbeLixModel throws
        // ClassCastException before any database call.
        final VelbeLixModel velbeLixModel = (VelbeLixModel) o;
        this.database.b();
        this.database.c();
        long rowId;
        try {
            // This uses the replace adapter, so a row that conflicts with an existing one
            // overwrites it. insertAll uses the ignore adapter and keeps the existing row instead.
            final VelbeLixReplaceAdapter adapter = insertReplaceAdapter;
            final f_2 statement = adapter.a();
            try {
                adapter.e(statement, velbeLixModel);
                rowId = statement.t1();
            }
            finally {
                // The statement is handed back in finally, so it is returned even when binding or
                // execution throws.
                adapter.d(statement);
            }
            // This is reached only if the insert did not throw, while l() below runs either way.
            this.database.o();
        }
        finally {
            this.database.l();
        }
        return rowId;
    }

    @Override
    public zy.e<VelbeLixModel> observeVelbeLix(final String currencyIso) {
        // A null currency binds SQL NULL, and "currency = NULL" matches no row, so the observed
        // value is then always null.
        final x_2 query = x_2.c("SELECT * FROM table_common_amounts WHERE currency = ?", 1);
        if (currencyIso == null) {
            query.M0(1);
        } else {
            query.B(1, currencyIso);
        }
        return g_2.a(this.database, new String[]{"table_common_amounts"}, new Callable<VelbeLixModel>() {
            @Override
            public VelbeLixModel call() throws Exception {
                final Cursor cursor = VelbeLixDao.this.database.n(query);
                try {
                    final int currencyIndex = b_2.a(cursor, "currency");
                    final int amountIndex = b_2.a(cursor, "amount");
                    VelbeLixModel velbeLixModel = null;
                    // Only the first matching row is read. With no match the callable returns
                    // null.
                    if (cursor.moveToFirst()) {
                        final String currency = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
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
                query.e();
            }
        });
    }

    @Override
    public int update(final m4.e sqlQuery) {
        this.database.b();
        int count = 0;
        final Cursor cursor = this.database.n(sqlQuery);
        try {
            if (cursor.moveToFirst()) {
                // Returns the first column of the first row, or 0 when the query yields no rows.
                count = cursor.getInt(0);
            }
            return count;
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public List<VelbeLixModel> query(final m4.e sqlQuery) {
        this.database.b();
        final Cursor cursor = this.database.n(sqlQuery);
        try {
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Indexes are looked up per row because the caller's query may project any
                // columns. An absent column gives -1, and the field falls back to null or 0.0
                // instead of throwing.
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
        this.database.b();
        this.database.c();
        try {
            // Under INSERT OR IGNORE, a conflicting row leaves the stored row unchanged.
            final List<Long> ids = insertIgnoreAdapter.f(list);
            this.database.o();
            return ids;
        }
        finally {
            this.database.l();
        }
    }
}
