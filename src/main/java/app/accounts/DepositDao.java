/*
 * Maps DepositModel objects to and from rows of the deposits table through Room. Writes go through
 * insertAdapter, whose bind fills thirteen placeholders in column order inside one transaction.
 * Reads come from two places: observeDepositsByStatus returns a Flow that re-runs its query
 * whenever the table changes, and the raw query method hands each row to readDeposit.
 * statusToString and statusFromString turn DepositStatus into the text stored in the status column
 * and back again on both paths, so the names in their two switches must stay identical.
 */
package app.accounts;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.landedor.entity.services.deposits.DepositStatus;

import models.DepositModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DepositDao extends DepositsDao {
    /**
     * Every read, write and transaction in this class goes through this one database.
     */
    public final RoomDatabase database;
    /**
     * Prepared INSERT OR IGNORE for table_deposits, used by insertAll; a row that conflicts with
     * an existing one is skipped, not overwritten.
     */
    public final EntityInsertionAdapter insertAdapter;

    public DepositDao(final RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        // Bind indexes 1 to 13 follow the column list in createQuery() one to one. Adding, removing or
        // reordering a column means changing both together.
        insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final Object o) {
                // The adapter works on Object, so anything but a DepositModel fails this cast with
                // ClassCastException.
                final DepositModel deposit = (DepositModel) o;
                // id, period, deadline, next and sortKey are bound with bindLong and have no null
                // branch. Each String field and the status get an explicit NULL when absent.
                statement.bindLong(1, deposit.id);
                final String amount = deposit.amount;
                if (amount == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, amount);
                }
                final String currency = deposit.currency;
                if (currency == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, currency);
                }
                final String rate = deposit.rate;
                if (rate == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, rate);
                }
                final String type = deposit.type;
                if (type == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, type);
                }
                final String accrued = deposit.accrued;
                if (accrued == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, accrued);
                }
                final String actual = deposit.actual;
                if (actual == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, actual);
                }
                statement.bindLong(8, deposit.period);
                final String result = deposit.result;
                if (result == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, result);
                }
                statement.bindLong(10, deposit.deadline);
                statement.bindLong(11, deposit.next);
                final DepositStatus status = deposit.status;
                if (status == null) {
                    statement.bindNull(12);
                }
                else {
                    // The enum is stored as its constant name, so ACTIVE becomes the text ACTIVE;
                    // statusToString throws for any constant it does not list.
                    statement.bindString(12, DepositDao.this.statusToString(status));
                }
                statement.bindLong(13, deposit.sortKey);
            }

            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that breaks a constraint instead of failing
                // the whole batch, and executeInsert then reports -1 for that row.
                return "INSERT OR IGNORE INTO `table_deposits` (`id`,`amount`,`currency`,`rate`,`type`,`accrued`,`actual`,`period`,`result`,`deadline`,`next`,`status`,`sortKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void replaceAll(final List<? extends DepositModel> deposits) {
        // super.replaceAll is wrapped so that setTransactionSuccessful() runs only if it returns normally, while endTransaction() runs
        // in every case.
        this.database.beginTransaction();
        try {
            super.replaceAll(deposits);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flow<List<DepositModel>> observeDepositsByStatus(final DepositStatus status) {
        // The pooled query is acquired once, with one argument slot, and the callable below reuses
        // it on every re-run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_DEPOSITS WHERE status = ? ORDER BY sortKey DESC", 1);
        // A null status binds NULL, and status = NULL is never true in SQL, so the flow then emits
        // empty lists.
        if (status == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, this.statusToString(status));
        }
        // false runs the query outside a transaction. The array names the table Room watches for
        // changes; SQLite ignores case in table names, so TABLE_DEPOSITS here and table_deposits
        // in the insert are the same table.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TABLE_DEPOSITS"}, new Callable<List<DepositModel>>() {
            @Override
            public List<DepositModel> call() throws Exception {
                final Cursor cursor = DepositDao.this.database.query(query);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if SELECT * lacks a
                    // column, unlike readDeposit, which falls back to defaults. The indexes are
                    // looked up once per run, before the row loop.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    final int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    final int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
                    final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    final int accruedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accrued");
                    final int actualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actual");
                    final int periodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "period");
                    final int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    final int deadlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deadline");
                    final int nextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next");
                    final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    final int sortKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortKey");
                    // getCount() only presizes the list; rows are still read one by one until
                    // moveToNext returns false.
                    final ArrayList deposits = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Numeric columns are read without an isNull check. Each text column is
                        // checked first, so a NULL cell becomes null rather than a string.
                        final int id = cursor.getInt(idIndex);
                        String amount;
                        if (cursor.isNull(amountIndex)) {
                            amount = null;
                        }
                        else {
                            amount = cursor.getString(amountIndex);
                        }
                        String currency;
                        if (cursor.isNull(currencyIndex)) {
                            currency = null;
                        }
                        else {
                            currency = cursor.getString(currencyIndex);
                        }
                        String rate;
                        if (cursor.isNull(rateIndex)) {
                            rate = null;
                        }
                        else {
                            rate = cursor.getString(rateIndex);
                        }
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        }
                        else {
                            type = cursor.getString(typeIndex);
                        }
                        String accrued;
                        if (cursor.isNull(accruedIndex)) {
                            accrued = null;
                        }
                        else {
                            accrued = cursor.getString(accruedIndex);
                        }
                        String actual;
                        if (cursor.isNull(actualIndex)) {
                            actual = null;
                        }
                        else {
                            actual = cursor.getString(actualIndex);
                        }
                        final int period = cursor.getInt(periodIndex);
                        String result;
                        if (cursor.isNull(resultIndex)) {
                            result = null;
                        }
                        else {
                            result = cursor.getString(resultIndex);
                        }
                        final long deadline = cursor.getLong(deadlineIndex);
                        final long next = cursor.getLong(nextIndex);
                        // There is no isNull check here: getString yields null for a NULL cell,
                        // and statusFromString passes that through as null. Any text other than
                        // ARCHIVE or ACTIVE makes it throw, and the query fails.
                        final DepositStatus depositStatus = DepositDao.this.statusFromString(cursor.getString(statusIndex));
                        final int sortKey = cursor.getInt(sortKeyIndex);
                        deposits.add(new DepositModel(id, amount, currency, rate, type, accrued, actual, period, result, deadline, next, depositStatus, sortKey));
                    }
                    return (List<DepositModel>)deposits;
                }
                finally {
                    // The cursor is closed after every run, but query stays acquired for later
                    // re-runs.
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
        // This blocking call throws if Room's check finds it made while a suspending transaction
        // is in progress.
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
    public List<DepositModel> query(final SupportSQLiteQuery sqlQuery) {
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = this.database.query(sqlQuery);
        try {
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(this.readDeposit(cursor));
            }
            return (List<DepositModel>)list;
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends DepositModel> list) {
        this.database.assertNotSuspendingTransaction();
        // All rows go in one transaction. The returned list holds one row id per input model, in
        // input order, with -1 wherever OR IGNORE skipped a row.
        this.database.beginTransaction();
        try {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every row of the batch.
            final List<Long> ids = insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countDeposits() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TABLE_DEPOSITS", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = this.database.query(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns null for null, because switching on a null enum throws NullPointerException. The
     * default branch catches any DepositStatus constant not named below; it can sit first because
     * Java matches cases by value, not by position.
     */
    public String statusToString(final DepositStatus depositStatus) {
        if (depositStatus == null) {
            return null;
        }
        switch (depositStatus) {
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + depositStatus);
            }
            case ARCHIVE: {
                return "ARCHIVE";
            }
            case ACTIVE: {
                return "ACTIVE";
            }
        }
    }

    /**
     * The exact, case-sensitive inverse of statusToString: 'ACTIVE' gives DepositStatus.ACTIVE,
     * while 'active' or any other text throws IllegalArgumentException.
     */
    public DepositStatus statusFromString(final String s) {
        if (s == null) {
            return null;
        }
        switch (s) {
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + s);
            }
            case "ARCHIVE": {
                return DepositStatus.ARCHIVE;
            }
            case "ACTIVE": {
                return DepositStatus.ACTIVE;
            }
        }
    }

    /**
     * Lenient row mapper for raw queries. getColumnIndex returns -1 for a column the query did not
     * select, and that field then falls back to null for text and status, or 0 for numbers,
     * instead of throwing. For example, SELECT id, amount FROM table_deposits yields models with
     * only id and amount set.
     */
    public DepositModel readDeposit(final Cursor cursor) {
        final int idIndex = cursor.getColumnIndex("id");
        final int amountIndex = cursor.getColumnIndex("amount");
        final int currencyIndex = cursor.getColumnIndex("currency");
        final int rateIndex = cursor.getColumnIndex("rate");
        final int typeIndex = cursor.getColumnIndex("type");
        final int accruedIndex = cursor.getColumnIndex("accrued");
        final int actualIndex = cursor.getColumnIndex("actual");
        final int periodIndex = cursor.getColumnIndex("period");
        final int resultIndex = cursor.getColumnIndex("result");
        final int deadlineIndex = cursor.getColumnIndex("deadline");
        final int nextIndex = cursor.getColumnIndex("next");
        final int statusIndex = cursor.getColumnIndex("status");
        final int sortKeyIndex = cursor.getColumnIndex("sortKey");
        // Numeric fields guard only against a missing column, not against a NULL cell.
        final int id = (idIndex == -1) ? 0 : cursor.getInt(idIndex);
        String amount;
        if (amountIndex == -1 || cursor.isNull(amountIndex)) {
            amount = null;
        }
        else {
            amount = cursor.getString(amountIndex);
        }
        String currency;
        if (currencyIndex == -1 || cursor.isNull(currencyIndex)) {
            currency = null;
        }
        else {
            currency = cursor.getString(currencyIndex);
        }
        String rate;
        if (rateIndex == -1 || cursor.isNull(rateIndex)) {
            rate = null;
        }
        else {
            rate = cursor.getString(rateIndex);
        }
        String type;
        if (typeIndex == -1 || cursor.isNull(typeIndex)) {
            type = null;
        }
        else {
            type = cursor.getString(typeIndex);
        }
        String accrued;
        if (accruedIndex == -1 || cursor.isNull(accruedIndex)) {
            accrued = null;
        }
        else {
            accrued = cursor.getString(accruedIndex);
        }
        String actual;
        if (actualIndex == -1 || cursor.isNull(actualIndex)) {
            actual = null;
        }
        else {
            actual = cursor.getString(actualIndex);
        }
        final int period = (periodIndex == -1) ? 0 : cursor.getInt(periodIndex);
        String result;
        if (resultIndex == -1 || cursor.isNull(resultIndex)) {
            result = null;
        }
        else {
            result = cursor.getString(resultIndex);
        }
        final long deadline = (deadlineIndex == -1) ? 0L : cursor.getLong(deadlineIndex);
        final long next = (nextIndex == -1) ? 0L : cursor.getLong(nextIndex);
        DepositStatus status;
        if (statusIndex != -1) {
            // A status column that is present but NULL reads as null through getString; unknown
            // text still throws.
            status = this.statusFromString(cursor.getString(statusIndex));
        }
        else {
            status = null;
        }
        // sortKey gets the same -1 guard inline as the other numeric columns.
        return new DepositModel(id, amount, currency, rate, type, accrued, actual, period, result, deadline, next, status, (sortKeyIndex == -1) ? 0 : cursor.getInt(sortKeyIndex));
    }
}
