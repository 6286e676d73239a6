/*
 * Opens the app's SQLite quote database, fills it on first open by running the bundled SQL script
 * one statement at a time, and serves category queries and row updates. Each query or update
 * method reaches the database through getReadableDatabase or getWritableDatabase. That first open
 * is what triggers onCreate, so the script runs lazily, inside whichever call comes first. Queries
 * return all columns ordered by quote id, so list positions follow id order.
 */
package com.zalvovex.quotes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's quote database. It is created from assets/quotes.sql on first use; all columns are
 * read as strings.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Table and column names shared with the screens and tests; every selection built from them
     * binds its values as strings.
     */
    public static final String QUOTE_TABLE = "quote";
    public static final String QUOTE_ID = "quote_id";
    public static final String QUOTE_CAT_ID = "cat_id";
    public static final String QUOTE_LANG_ID = "lang_id";
    public static final String QUOTE_NAME = "quote_name";
    public static final String QUOTE_NAME_EN = "quote_name_en";
    public static final String QUOTE_IS_FAV = "is_favourite";

    private static final String DATABASE_NAME = "quotes.db";
    private static final String DATABASE_SQL = "quotes.sql";
    private final Context context;

    public DataBaseHelper(Context context) {
        // Version 1 is fixed and onUpgrade is empty, so raising the version would leave an
        // existing schema and rows untouched.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement of the file ends with ";" at the end of a line.
        try (InputStream in = context.getAssets().open(DATABASE_SQL)) {
            // The "\\A" delimiter matches only the start of input, so next() returns the whole
            // script as one string.
            String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Splits where ";" is followed by optional whitespace and a newline, so "CREATE
            // ...;\nINSERT ...;\n" yields two statements without their semicolons.
            for (String statement : sql.split(";\\s*\n")) {
                // Skips blank pieces, such as what follows the script's final line break.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked so the failure surfaces from the getReadableDatabase or
            // getWritableDatabase call that triggered creation.
            throw new SQLException("Cannot read " + DATABASE_SQL, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getQuoteData(String table, String categoryId) {
        return getReadableDatabase().query(table, null, QUOTE_CAT_ID + " = ?",
                new String[]{categoryId}, null, null, QUOTE_ID);
    }

    /**
     * isFavourite is compared as text; the tests pass "1".
     */
    public Cursor getFavQuoteDatabase(String table, String categoryId, String isFavourite) {
        return getReadableDatabase().query(table, null, QUOTE_CAT_ID + " = ? AND " + QUOTE_IS_FAV + " = ?",
                new String[]{categoryId, isFavourite}, null, null, QUOTE_ID);
    }

    /**
     * Returns the number of rows changed; a null selection updates every row of the table.
     */
    public int updateRowData(String table, ContentValues contentValues, String selection, String[] selectionArgs) {
        return getWritableDatabase().update(table, contentValues, selection, selectionArgs);
    }
}
