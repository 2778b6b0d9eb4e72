package app.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.codokeyboards.Myanmar.language.keyboard.app.R;

/**
 * The word tables: one for English, one for the other language, each holding a word and its
 * frequency. No word list ships; words come from WordDatabase.insertWord.
 */
public class DictionaryHelper extends SQLiteOpenHelper {

    private final Context context;

    public DictionaryHelper(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, R.string.en_table_name);
        createTable(db, R.string.othr_table_name);
    }

    private void createTable(SQLiteDatabase db, int tableName) {
        db.execSQL("CREATE TABLE " + context.getString(tableName) + " ("
                + context.getString(R.string.word_column) + " TEXT, "
                + context.getString(R.string.freq_column) + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase open() {
        return getWritableDatabase();
    }
}
