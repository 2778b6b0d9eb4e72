/*
 * Reads and updates word frequencies in one of two tables of an SQLite dictionary, chosen by the
 * language string "english" or "other". Database, table and column names come from string
 * resources. getSuggestions gives up to ten words that start with a prefix, most frequent first.
 * getFrequency and incrementFrequency read and raise a word's count, and insertWord adds a new
 * word. Read queries go through the database opened in the constructor and share one cursor field,
 * while writes ask the helper for a writable database; close() releases the cursor and the
 * database.
 */
package app.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.Html;
import android.util.Log;

import com.codokeyboards.Myanmar.language.keyboard.app.R;

import java.util.ArrayList;

// this class takes care of everything SQL databasey
public class WordDatabase{


    /**
     * Static, so all instances share it; set to true after an insert that raises no
     * SQLiteException and never reset in this class.
     */
    public static boolean dataChanged = false;

    private final Context context;
    private DictionaryHelper manager;
    private SQLiteDatabase database;
    /**
     * Shared by runPrefixQuery and getFrequency; each one closes the previous cursor before
     * replacing it, so only the latest result stays readable.
     */
    private Cursor cursor;


    public WordDatabase(Context context){

        if (database!=null) {
            database.close();
        }

        this.context = context;
        // The helper is kept so that writes can call manager.getWritableDatabase() while reads use
        // the database returned here.
        manager = new DictionaryHelper(this.context, getDatabaseName());
        this.database = manager.open();
        Log.d("Create Database", "Database");
    }

    /**
     * These getters read the resources on every call, so each SQL statement below is rebuilt from
     * them.
     */
    private String getDatabaseName(){ return context.getResources().getString(R.string.database_name); }
    private String getEnglishTableName(){ return context.getResources().getString(R.string.en_table_name); }
    private String getOtherTableName(){ return context.getResources().getString(R.string.othr_table_name); }
    private String getFreqColumn(){ return context.getResources().getString(R.string.freq_column); }
    private String getWordColumn(){ return context.getResources().getString(R.string.word_column); }

    /**
     * Only "english" and "other" map to a table. Any other value runs no query and returns false.
     */
    private boolean runPrefixQuery(String prefix, String language) {

        String table = "";

        // A null language makes the switch throw NullPointerException, which getSuggestions
        // catches, returning an empty list.
        switch (language) {
            case "english":
                table = getEnglishTableName();
                break;
            case "other":
                table = getOtherTableName();
                break;
        }

        if (table.equals("")) return false;

        //get words sorted by frequency in descending order
        String query = "SELECT "
                               + getWordColumn()
                               + " FROM "
                               + table
                               + " WHERE "
                               + getWordColumn()
                               + " LIKE ?"
                               + " AND "
                               + getFreqColumn()
                               + " > 10"
                               + " ORDER BY "
                               + getFreqColumn()
                               + " DESC LIMIT 10";

        // Closing the old cursor here means a reader still holding a result from getFrequency
        // loses it.
        if (cursor != null) cursor.close();
        // The bound argument is the prefix plus %, so prefix "th" binds "th%" and matches words
        // starting with th; a % or _ inside the prefix also acts as a wildcard. Only rows whose
        // frequency is above 10 qualify, and at most 10 are returned.
        cursor = database.rawQuery(query, new String[]{prefix + "%"});
        return true;
    }

    /**
     * Never returns null. An unknown language, no matching rows or a query error all give an empty
     * list. Each word is passed through Html.fromHtml, so a stored "&amp;" comes back as "&".
     */
    public ArrayList<String> getSuggestions(String prefix, String language){

        ArrayList<String> suggest = new ArrayList<>();

        try{
            if (!runPrefixQuery(prefix, language)) return suggest;
            // On an empty result moveToFirst leaves the cursor after the last row, so the
            // isAfterLast check skips the loop and the list stays empty.
            cursor.moveToFirst();

            if (!cursor.isAfterLast()){
                // String.valueOf turns a null column value into the text "null" before the HTML
                // decoding.
                do{ suggest.add(String.valueOf(Html.fromHtml(String.valueOf(cursor.getString(0))))); }
                while (cursor.moveToNext());
            }

        } catch(Exception ef){
            ef.printStackTrace();
            Log.e("DB ERROR",ef.toString());
        }

        return suggest;
    }


    public void close(){

        // The cursor stays null until the first read query runs.
        if (cursor!=null) cursor.close();
        if (database!=null) database.close();
    }


    /**
     * Stores freq + 1 as the new value instead of adding one in SQL, so the caller passes the
     * current count, e.g. freq 12 sets the column to 13. A null freq throws NullPointerException
     * when unboxed, an unknown languageType does nothing, and a word with no row updates nothing.
     */
    public void incrementFrequency(String word, Integer freq, String languageType){

        String table = "";

        switch (languageType) {
            case "english":
                table = getEnglishTableName();
                break;
            case "other":
                table = getOtherTableName();
                break;
        }

        if (table.equals("")) return;

        //update frequency for word
        String query = "UPDATE " + table
                               + " SET "
                               + getFreqColumn() + "= " + (freq + 1)
                               + " WHERE word = ?";

        // The WHERE clause matches a column literally named word, not the resource-named word
        // column.
        manager.getWritableDatabase().execSQL(query, new Object[]{word});
    }

    /**
     * Returns 0 for an unknown language, a word with no row or a query error; if several rows
     * match, the loop keeps the value of the last one. Uses the shared cursor, so it closes any
     * open suggestion result.
     */
    public Integer getFrequency(String word, String languageType){

        String table = "";

        switch (languageType) {
            case "english":
                table = getEnglishTableName();
                break;
            case "other":
                table = getOtherTableName();
                break;
        }

        if (table.equals("")) return 0;

        //get the frequency of the given word
        String query = "SELECT " + getFreqColumn()
                               + " FROM "
                               + table
                               + " WHERE "
                               + getWordColumn()
                               + " = ?";

        Integer freq = 0;

        try {
            if (cursor != null) cursor.close();
            cursor = database.rawQuery(query, new String[]{word});

            cursor.moveToFirst();

            if (!cursor.isAfterLast()){
                do{
                    freq = cursor.getInt(0);
                }
                while (cursor.moveToNext());
            }

        } catch (Exception ef) {
            ef.printStackTrace();
            Log.e("DB ERROR", ef.toString());
        }

        return freq;
    }

    /**
     * Adds the word with a starting frequency of 170, above the >10 threshold that getSuggestions
     * applies. No duplicate check is made here; an SQLiteException is printed and leaves
     * dataChanged unchanged.
     */
    public void insertWord(String word, String languageType){

        String table = "";

        switch (languageType) {
            case "english":
                table = getEnglishTableName();
                break;
            case "other":
                table = getOtherTableName();
                break;
        }

        if (table.equals("")) {
            Log.d("newre", "insertNewRecord: table=null");
            return;
        }

        try {
            String query = "INSERT INTO " + table
                                   + "("
                                   + getFreqColumn() + ", " + getWordColumn()
                                   + ") VALUES ('170', ? )";

            manager.getWritableDatabase().execSQL(query, new Object[]{word});

            dataChanged = true;

        } catch (SQLiteException se) {
            se.printStackTrace();
        }

    }
}
