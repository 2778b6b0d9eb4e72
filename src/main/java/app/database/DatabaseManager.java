/*
 * Holds a helper for the DICTIONARY.db file at version 1; open() makes that helper create or
 * upgrade the file, then returns this so calls can chain.
 */
package app.database;

import android.content.Context;

public class DatabaseManager {

    private final Context context;
    private DictionaryOpenHelper helper;

    public DatabaseManager(Context ctx) {
        this.context = ctx;
        helper = new DictionaryOpenHelper(context, "DICTIONARY.db", null, 1);
    }

    public DatabaseManager open() {
        helper.getWritableDatabase();
        return this;
    }

}
