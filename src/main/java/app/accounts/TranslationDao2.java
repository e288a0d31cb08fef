/*
 * Implements the abstract TranslationDao with Room over the table_translation table, whose rows
 * have the text columns key, theme, lang and value. The blocking methods (update, query,
 * insertAll) run on the calling thread. The suspend-style methods pass a pooled RoomSQLiteQuery to
 * CoroutinesRoom.execute and hand back the result through the Continuation. Every read builds
 * TranslationModel rows the same way, and theme is stored as text through themeToString and
 * stringToTheme, which accept only DEPOSITS. Writes go through insertAdapter, and
 * replaceTranslations runs the base class logic inside a transaction.
 */
package app.accounts;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landedor.entity.translations.TranslationsTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import models.TranslationModel;

public final class TranslationDao2 extends TranslationDao {
    /**
     * The single RoomDatabase shared by every query, the insert adapter and the anonymous
     * Callables below, which reach it through TranslationDao2.this.
     */
    public final RoomDatabase database;
    /**
     * Turns one TranslationModel into one execution of the INSERT statement from createQuery,
     * binding its fields by position.
     */
    public final EntityInsertionAdapter<TranslationModel> insertAdapter;

    public TranslationDao2(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        this.insertAdapter = new EntityInsertionAdapter<TranslationModel>(database) {

            @Override
            public final String createQuery() {
                // The column order here fixes the bind indexes 1 to 4 used below. OR IGNORE makes
                // SQLite drop a row that breaks a constraint and carry on with the rest, instead
                // of failing the batch.
                return "INSERT OR IGNORE INTO `table_translation` (`key`,`theme`,`lang`,`value`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, TranslationModel model) {
                TranslationModel translationModel = model;
                if (translationModel.key == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, translationModel.key);
                }
                final TranslationDao2 dao = TranslationDao2.this;
                // The enum is stored as its text. An unsupported constant makes themeToString
                // throw IllegalArgumentException, which stops the insert in progress.
                final String s = dao.themeToString(translationModel.theme);
                if (s == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, s);
                }
                if (translationModel.lang == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, translationModel.lang);
                }
                if (translationModel.value == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, translationModel.value);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public final int update(final SupportSQLiteQuery sql) {
        // Room's guard that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = this.database.query(sql);
        try {
            // Only the first column of the first row counts. A query returning 3 gives 3, and a
            // query with no rows gives 0.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public final List<TranslationModel> query(final SupportSQLiteQuery sql) {
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = this.database.query(sql);
        try {
            // getCount sizes the list to the row count up front, so adding rows never grows it.
            final ArrayList<TranslationModel> list = new ArrayList<TranslationModel>(cursor.getCount());
            while (cursor.moveToNext()) {
                // readRow tolerates absent columns, so a raw query selecting only some columns
                // still maps, with the missing fields left null.
                list.add(this.readRow(cursor));
            }
            return list;
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public final List<Long> insertAll(final List<? extends TranslationModel> list) {
        this.database.assertNotSuspendingTransaction();
        // All inserts share one transaction. If any bind or insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
        this.database.beginTransaction();
        try {
            // Returns one row id per input model, in input order. SQLite reports -1 for a row
            // skipped by OR IGNORE.
            final List<Long> ids = this.insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Object getCurrentTranslation(final Continuation<? super TranslationModel> continuation) {
        // With no ORDER BY, the query itself does not fix which row LIMIT 1 returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_TRANSLATION LIMIT 1", 0);
        // The false flag means Room opens no transaction of its own. The CancellationSignal lets
        // the running query stop if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<TranslationModel>() {
            @Override
            public final TranslationModel call() {
                final Cursor cursor = TranslationDao2.this.database.query(query);
                try {
                    // Unlike readRow, a missing column here throws IllegalArgumentException
                    // instead of producing a null field.
                    final int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    final int themeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
                    final int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
                    final int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    TranslationModel translationModel;
                    if (cursor.moveToFirst()) {
                        // theme has no isNull check. getString yields null for SQL NULL, and
                        // stringToTheme maps null back to null.
                        translationModel = new TranslationModel(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex), TranslationDao2.this.stringToTheme(cursor.getString(themeIndex)), cursor.isNull(langIndex) ? null : cursor.getString(langIndex), cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex));
                    }
                    else {
                        translationModel = null;
                    }
                    return translationModel;
                }
                finally {
                    cursor.close();
                    // Hands the query back to Room's shared pool. It must not be bound or run
                    // after this.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getTranslation(final String s, final TranslationsTheme translationsTheme, final Continuation<? super TranslationModel> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_TRANSLATION WHERE key = ? AND theme = ?", 2);
        // SQL compares NULL with = as unknown, so a null key or theme matches no row and the
        // result is null.
        if (s == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, s);
        }
        if (translationsTheme == null) {
            query.bindNull(2);
        }
        else {
            query.bindString(2, this.themeToString(translationsTheme));
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<TranslationModel>() {
            @Override
            public final TranslationModel call() {
                final Cursor cursor = TranslationDao2.this.database.query(query);
                try {
                    final int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    final int themeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
                    final int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
                    final int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    TranslationModel translationModel;
                    if (cursor.moveToFirst()) {
                        translationModel = new TranslationModel(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex), TranslationDao2.this.stringToTheme(cursor.getString(themeIndex)), cursor.isNull(langIndex) ? null : cursor.getString(langIndex), cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex));
                    }
                    else {
                        translationModel = null;
                    }
                    return translationModel;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object countTranslations(final Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TABLE_TRANSLATION", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public final Integer call() {
                final Cursor cursor = TranslationDao2.this.database.query(query);
                try {
                    Integer count;
                    // COUNT(*) always gives exactly one row, so an empty table yields 0 here, not
                    // null.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                    }
                    else {
                        count = null;
                    }
                    return count;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Maps DEPOSITS to "DEPOSITS" and null to null. Any other constant throws, so adding a
     * constant needs a case here and in stringToTheme.
     */
    public final String themeToString(final TranslationsTheme translationsTheme) {
        if (translationsTheme == null) {
            return null;
        }
        if (translationsTheme == TranslationsTheme.DEPOSITS) {
            return "DEPOSITS";
        }
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + translationsTheme);
    }

    public final TranslationsTheme stringToTheme(final String s) {
        if (s == null) {
            return null;
        }
        // The match is exact and case-sensitive: "deposits" throws.
        if (s.equals("DEPOSITS")) {
            return TranslationsTheme.DEPOSITS;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + s);
    }

    /**
     * Uses getColumnIndex, which gives -1 for an absent column, and maps that case to null. For a
     * cursor from SELECT key, only the key field is set.
     */
    public final TranslationModel readRow(final Cursor cursor) {
        final int columnIndex = cursor.getColumnIndex("key");
        final int columnIndex2 = cursor.getColumnIndex("theme");
        final int columnIndex3 = cursor.getColumnIndex("lang");
        final int columnIndex4 = cursor.getColumnIndex("value");
        String string;
        if (columnIndex == -1) {
            string = null;
        }
        else if (cursor.isNull(columnIndex)) {
            string = null;
        }
        else {
            string = cursor.getString(columnIndex);
        }
        TranslationsTheme stringToTheme;
        if (columnIndex2 == -1) {
            stringToTheme = null;
        }
        else {
            stringToTheme = this.stringToTheme(cursor.getString(columnIndex2));
        }
        String string2;
        if (columnIndex3 == -1) {
            string2 = null;
        }
        else if (cursor.isNull(columnIndex3)) {
            string2 = null;
        }
        else {
            string2 = cursor.getString(columnIndex3);
        }
        String string3;
        if (columnIndex4 == -1) {
            string3 = null;
        }
        else if (cursor.isNull(columnIndex4)) {
            string3 = null;
        }
        else {
            string3 = cursor.getString(columnIndex4);
        }
        return new TranslationModel(string, stringToTheme, string2, string3);
    }

    @Override
    public final Object replaceTranslations(final List<TranslationModel> params, final Continuation<? super Unit> continuation) {
        // The base-class replaceTranslations runs inside one Room transaction. If it throws, none of its
        // writes are kept.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public final Object invoke(final Continuation<? super Unit> transactionContinuation) {
                // Calls the base class method, not this override, so there is no recursion. The
                // transaction's continuation makes its writes join the transaction.
                return TranslationDao2.super.replaceTranslations(params, transactionContinuation);
            }
        }, continuation);
    }
}
