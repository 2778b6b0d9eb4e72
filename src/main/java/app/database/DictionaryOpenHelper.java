/*
 * Defines the single TRANS_TABLE schema through SQLiteOpenHelper's callbacks: onCreate builds the
 * table in a new database, and onUpgrade throws it away and builds it again empty.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DictionaryOpenHelper extends SQLiteOpenHelper{

    public DictionaryOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table TRANS_TABLE( ID integer primary key autoincrement unique not null,KEYWORD  text , TRANSLITERATION  text); ");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("TaskDBAdapter", "Upgrading from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // Dropping first lets onCreate run again without a table-exists error, and every stored
        // row is lost.
        db.execSQL("DROP TABLE IF EXISTS " + "TRANS_TABLE");
        onCreate(db);
    }

}
