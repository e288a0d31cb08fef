/*
 * Maps LoanModel objects to and from rows of the loans table through Room. insertAll writes
 * through insertAdapter, whose bind fills thirteen placeholders in the column order of its INSERT
 * OR IGNORE statement, all inside one transaction. observeLoansByStatus builds an IN query for any
 * number of statuses and returns a Flow that re-runs when the table changes, and the raw query
 * method maps rows through the lenient readLoan. statusToString and statusFromString carry
 * LoanStatus to and from the stored text on every path, so the names in their two switches must
 * stay identical.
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

import com.landedor.entity.services.loans.LoanStatus;

import models.LoanModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoanDao extends LoansDao {
    /**
     * Every read, write and transaction in this class goes through this one database.
     */
    public final RoomDatabase database;
    /**
     * Prepared INSERT OR IGNORE for table_loans, used by insertAll; a row that conflicts with an
     * existing one is skipped, not overwritten.
     */
    public final EntityInsertionAdapter insertAdapter;

    public LoanDao(final RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        // Bind indexes 1 to 13 follow the column list in createQuery() one to one, so both must change
        // together.
        insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final Object o) {
                // The adapter works on Object, so anything but a LoanModel fails this cast with
                // ClassCastException.
                final LoanModel loan = (LoanModel) o;
                statement.bindLong(1, loan.id);
                final String loanCurrency = loan.loanCurrency;
                if (loanCurrency == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, loanCurrency);
                }
                final String actualRepaymentAmount = loan.actualRepaymentAmount;
                if (actualRepaymentAmount == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, actualRepaymentAmount);
                }
                final String amount = loan.amount;
                if (amount == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, amount);
                }
                final String collateralCurrency = loan.collateralCurrency;
                if (collateralCurrency == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, collateralCurrency);
                }
                // period, the three float fields, creationDate and sortKey have no NULL branch.
                // Only the Strings, nextPaymentDate and status can be stored as NULL.
                statement.bindLong(6, loan.period);
                // The float fields are widened to double for bindDouble and narrowed back with
                // getFloat on read, so a value such as 0.1f comes back unchanged.
                statement.bindDouble(7, loan.actualLtv);
                statement.bindDouble(8, loan.margin);
                statement.bindDouble(9, loan.liquidation);
                final Long nextPaymentDate = loan.nextPaymentDate;
                // nextPaymentDate is a boxed Long, so it can be null, and it is then stored as SQL
                // NULL rather than 0.
                if (nextPaymentDate == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindLong(10, nextPaymentDate);
                }
                statement.bindLong(11, loan.creationDate);
                final LoanStatus status = loan.status;
                if (status == null) {
                    statement.bindNull(12);
                }
                else {
                    // Stored as the constant's name, for example SUCCESS_REPAID; statusToString
                    // throws for any constant it does not list.
                    statement.bindString(12, LoanDao.this.statusToString(status));
                }
                statement.bindLong(13, loan.sortKey);
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips a conflicting row instead of aborting the batch, and
                // executeInsert then reports -1 for that row.
                return "INSERT OR IGNORE INTO `table_loans` (`id`,`loanCurrency`,`actualRepaymentAmount`,`amount`,`collateralCurrency`,`period`,`actualLtv`,`margin`,`liquidation`,`nextPaymentDate`,`creationDate`,`status`,`sortKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void replaceAll(final List<? extends LoanModel> loans) {
        // super.replaceAll is wrapped so that setTransactionSuccessful() runs only if it returns normally, while endTransaction() runs
        // in every case.
        this.database.beginTransaction();
        try {
            super.replaceAll(loans);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flow<List<LoanModel>> observeLoansByStatus(final List<? extends LoanStatus> list) {
        final StringBuilder builder = new StringBuilder("SELECT * FROM TABLE_LOANS WHERE status IN (");
        // size sets both the number of placeholders and, below, the argument count, so the bind
        // loop must visit exactly that many elements.
        final int size = list.size();
        // one "?" placeholder per requested status
        for (int i = 0; i < size; i++) {
            builder.append("?");
            // A comma follows every placeholder except the last: for three statuses the SQL ends
            // in IN (?,?,?) ORDER BY sortKey DESC. For an empty list it becomes IN (), which
            // SQLite accepts and which matches no row.
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(") ORDER BY sortKey DESC");
        final String sql = builder.toString();
        // The argument count equals the number of placeholders, so every ? has a slot.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0 + list.size());
        // SQLite parameters are numbered from 1, so binding starts at 1 and follows list order.
        int i = 1;
        for (final LoanStatus loanStatus : list) {
            if (loanStatus == null) {
                // A null element binds NULL, which status IN (...) never matches, so it adds no
                // rows.
                query.bindNull(i);
            }
            else {
                query.bindString(i, this.statusToString(loanStatus));
            }
            ++i;
        }
        // false runs the query outside a transaction. SQLite ignores case in table names, so
        // TABLE_LOANS here and table_loans in the insert are the same table Room watches.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TABLE_LOANS"}, new Callable<List<LoanModel>>() {
            @Override
            public List<LoanModel> call() throws Exception {
                final Cursor cursor = LoanDao.this.database.query(query);
                try {
                    // These throw IllegalArgumentException if SELECT * lacks a column, unlike
                    // readLoan, which falls back to -1 defaults. They are looked up once per run,
                    // before the loop.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int loanCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loanCurrency");
                    final int actualRepaymentAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actualRepaymentAmount");
                    final int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    final int collateralCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collateralCurrency");
                    final int periodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "period");
                    final int actualLtvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actualLtv");
                    final int marginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "margin");
                    final int liquidationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liquidation");
                    final int nextPaymentDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPaymentDate");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    final int sortKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortKey");
                    // getCount() only presizes the list; rows are still walked until moveToNext
                    // returns false.
                    final ArrayList loans = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final int id = cursor.getInt(idIndex);
                        String loanCurrency;
                        if (cursor.isNull(loanCurrencyIndex)) {
                            loanCurrency = null;
                        }
                        else {
                            loanCurrency = cursor.getString(loanCurrencyIndex);
                        }
                        String actualRepaymentAmount;
                        if (cursor.isNull(actualRepaymentAmountIndex)) {
                            actualRepaymentAmount = null;
                        }
                        else {
                            actualRepaymentAmount = cursor.getString(actualRepaymentAmountIndex);
                        }
                        String amount;
                        if (cursor.isNull(amountIndex)) {
                            amount = null;
                        }
                        else {
                            amount = cursor.getString(amountIndex);
                        }
                        String collateralCurrency;
                        if (cursor.isNull(collateralCurrencyIndex)) {
                            collateralCurrency = null;
                        }
                        else {
                            collateralCurrency = cursor.getString(collateralCurrencyIndex);
                        }
                        // period, the float columns, creationDate and sortKey are read without an
                        // isNull check; only the text columns and nextPaymentDate are checked.
                        final int period = cursor.getInt(periodIndex);
                        final float actualLtv = cursor.getFloat(actualLtvIndex);
                        final float margin = cursor.getFloat(marginIndex);
                        final float liquidation = cursor.getFloat(liquidationIndex);
                        Long nextPaymentDate;
                        // Checked first so a NULL date stays null instead of being read as a
                        // number.
                        if (cursor.isNull(nextPaymentDateIndex)) {
                            nextPaymentDate = null;
                        }
                        else {
                            nextPaymentDate = cursor.getLong(nextPaymentDateIndex);
                        }
                        final long creationDate = cursor.getLong(creationDateIndex);
                        // There is no isNull check: getString yields null for NULL, and
                        // statusFromString passes that through. Text other than the three known
                        // names throws, and the query fails.
                        final LoanStatus loanStatus = LoanDao.this.statusFromString(cursor.getString(statusIndex));
                        final int sortKey = cursor.getInt(sortKeyIndex);
                        loans.add(new LoanModel(id, loanCurrency, actualRepaymentAmount, amount, collateralCurrency, period, actualLtv, margin, liquidation, nextPaymentDate, creationDate, loanStatus, sortKey));
                    }
                    return (List<LoanModel>)loans;
                }
                finally {
                    // The cursor is closed after each run, while query stays acquired for the next
                    // re-run.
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
    public List<LoanModel> query(final SupportSQLiteQuery sqlQuery) {
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = this.database.query(sqlQuery);
        try {
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(this.readLoan(cursor));
            }
            return (List<LoanModel>)list;
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends LoanModel> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final List<Long> ids = insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countLoans() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TABLE_LOANS", 0);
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
     * default branch catches any LoanStatus constant not named below; its place first does not
     * matter, since Java matches cases by value.
     */
    public String statusToString(final LoanStatus loanStatus) {
        if (loanStatus == null) {
            return null;
        }
        switch (loanStatus) {
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + loanStatus);
            }
            case LIQUIDATED: {
                return "LIQUIDATED";
            }
            case SUCCESS_REPAID: {
                return "SUCCESS_REPAID";
            }
            case ACTIVE: {
                return "ACTIVE";
            }
        }
    }

    /**
     * The exact, case-sensitive inverse of statusToString: 'LIQUIDATED' gives
     * LoanStatus.LIQUIDATED, while 'liquidated' or any other text throws IllegalArgumentException.
     */
    public LoanStatus statusFromString(final String s) {
        if (s == null) {
            return null;
        }
        switch (s) {
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + s);
            }
            case "LIQUIDATED": {
                return LoanStatus.LIQUIDATED;
            }
            case "SUCCESS_REPAID": {
                return LoanStatus.SUCCESS_REPAID;
            }
            case "ACTIVE": {
                return LoanStatus.ACTIVE;
            }
        }
    }

    /**
     * Lenient mapper for raw queries. getColumnIndex gives -1 for a column the query did not
     * select, and that field then defaults to null for text, nextPaymentDate and status, or 0 for
     * numbers, instead of throwing. For example, SELECT id, amount FROM table_loans yields models
     * with just those two fields set.
     */
    public LoanModel readLoan(final Cursor cursor) {
        final int idIndex = cursor.getColumnIndex("id");
        final int loanCurrencyIndex = cursor.getColumnIndex("loanCurrency");
        final int actualRepaymentAmountIndex = cursor.getColumnIndex("actualRepaymentAmount");
        final int amountIndex = cursor.getColumnIndex("amount");
        final int collateralCurrencyIndex = cursor.getColumnIndex("collateralCurrency");
        final int periodIndex = cursor.getColumnIndex("period");
        final int actualLtvIndex = cursor.getColumnIndex("actualLtv");
        final int marginIndex = cursor.getColumnIndex("margin");
        final int liquidationIndex = cursor.getColumnIndex("liquidation");
        final int nextPaymentDateIndex = cursor.getColumnIndex("nextPaymentDate");
        final int creationDateIndex = cursor.getColumnIndex("creationDate");
        final int statusIndex = cursor.getColumnIndex("status");
        final int sortKeyIndex = cursor.getColumnIndex("sortKey");
        // Numeric and float fields guard only against a missing column, not against a NULL cell.
        final int id = (idIndex == -1) ? 0 : cursor.getInt(idIndex);
        String loanCurrency;
        if (loanCurrencyIndex == -1 || cursor.isNull(loanCurrencyIndex)) {
            loanCurrency = null;
        }
        else {
            loanCurrency = cursor.getString(loanCurrencyIndex);
        }
        String actualRepaymentAmount;
        if (actualRepaymentAmountIndex == -1 || cursor.isNull(actualRepaymentAmountIndex)) {
            actualRepaymentAmount = null;
        }
        else {
            actualRepaymentAmount = cursor.getString(actualRepaymentAmountIndex);
        }
        String amount;
        if (amountIndex == -1 || cursor.isNull(amountIndex)) {
            amount = null;
        }
        else {
            amount = cursor.getString(amountIndex);
        }
        String collateralCurrency;
        if (collateralCurrencyIndex == -1 || cursor.isNull(collateralCurrencyIndex)) {
            collateralCurrency = null;
        }
        else {
            collateralCurrency = cursor.getString(collateralCurrencyIndex);
        }
        final int period = (periodIndex == -1) ? 0 : cursor.getInt(periodIndex);
        float actualLtv;
        if (actualLtvIndex == -1) {
            actualLtv = 0.0f;
        }
        else {
            actualLtv = cursor.getFloat(actualLtvIndex);
        }
        float margin;
        if (marginIndex == -1) {
            margin = 0.0f;
        }
        else {
            margin = cursor.getFloat(marginIndex);
        }
        float liquidation;
        if (liquidationIndex == -1) {
            liquidation = 0.0f;
        }
        else {
            liquidation = cursor.getFloat(liquidationIndex);
        }
        Long nextPaymentDate;
        // Both checks matter here: a missing column and a NULL cell each give null.
        if (nextPaymentDateIndex == -1 || cursor.isNull(nextPaymentDateIndex)) {
            nextPaymentDate = null;
        }
        else {
            nextPaymentDate = cursor.getLong(nextPaymentDateIndex);
        }
        final long creationDate = (creationDateIndex == -1) ? 0L : cursor.getLong(creationDateIndex);
        LoanStatus status;
        if (statusIndex != -1) {
            // A status column that is present but NULL reads as null through getString; unknown
            // text still throws.
            status = this.statusFromString(cursor.getString(statusIndex));
        }
        else {
            status = null;
        }
        return new LoanModel(id, loanCurrency, actualRepaymentAmount, amount, collateralCurrency, period, actualLtv, margin, liquidation, nextPaymentDate, creationDate, status, (sortKeyIndex == -1) ? 0 : cursor.getInt(sortKeyIndex));
    }
}
