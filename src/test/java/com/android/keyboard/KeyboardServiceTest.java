/*
 * Drives the keyboard service end to end under Robolectric. start() builds the input view, binds
 * an EditText's input connection, and attaches the view to an activity. press() and type() then
 * touch the centres of keys, and the tests check the field text, the suggestion strip, learned
 * word frequencies, vibration, shift and preview state, drawn pixel colours and the dictionary
 * table. Each start() reassigns field, keyboard, phone and strip, so a test that starts again
 * works on the new views. Settings written before a start() are the ones that start is checked
 * against.
 */
package com.android.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.database.DictionaryOpenHelper;
import app.dictionary.WordDatabase;
import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The keyboard as Android starts it. The test does the host's part: it binds a field's input
 * connection and shows the input view in a window, where keys are touched.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardServiceTest {

    Application app = RuntimeEnvironment.getApplication();
    AppSettings settings = new AppSettings(app);
    EditText field;
    LatinKeyboardView keyboard;
    MicKeybaordView phone;
    LinearLayout strip;

    /**
     * startInput runs before onStartInputView so that the field's connection is bound when the
     * view starts. Attaching the view to an activity lays it out, which gives the drawing tests a
     * nonzero width and height. The final idle runs any work the service posted while starting.
     */
    void start(int inputType) {
        KeyboardService service = Robolectric.setupService(KeyboardService.class);
        View input = service.onCreateInputView();
        keyboard = input.findViewById(R.id.keyboard);
        phone = input.findViewById(R.id.phone_keyboard);
        strip = input.findViewById(R.id.suggestions);
        field = new EditText(app);
        field.setInputType(inputType);
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        Robolectric.setupActivity(Activity.class).setContentView(input);
        service.onStartInputView(info, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the key with this code, for the given time. */
    static void press(KeyboardView view, int code, long millis) {
        Keyboard.Key key = key(view, code);
        // Touches the middle of the key; for example, a key at x 0 with width 100 is touched at x
        // 50.
        float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper clock by the hold time, so callbacks delayed by a long press
        // run before the finger lifts. The 2000 ms press of '0' below relies on this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + millis, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(KeyboardView view, int... codes) {
        for (int code : codes) {
            press(view, code, 50);
        }
    }

    /**
     * Matches only a key's first code, and throws so that the test fails with the code it could
     * not find.
     */
    static Keyboard.Key key(KeyboardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    String text() {
        return field.getText().toString();
    }

    @Test
    public void typingMyanmarEnglishAndPhone() {
        start(InputType.TYPE_CLASS_TEXT);
        // The long-press popup of this key holds exactly this one character.
        assertEquals("\u1010", key(keyboard, 0x1006).popupCharacters.toString());
        type(keyboard, 0x1000, 0x102C, ' ');
        assertEquals("\u1000\u102C ", text());

        // The mode change switches to the English keys. Shift capitalises only the next letter, so
        // 'h' becomes 'H'; the second shift is pressed after it, 'i' follows, and delete removes
        // the 'x', which leaves "Hi".
        type(keyboard, Keyboard.KEYCODE_MODE_CHANGE, Keyboard.KEYCODE_SHIFT, 'h', Keyboard.KEYCODE_SHIFT, 'i', 'x', Keyboard.KEYCODE_DELETE);
        assertEquals("\u1000\u102C Hi", text());
        // The first delete removes the newline and the second removes the 'i'.
        type(keyboard, '\n', Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE);
        assertEquals("\u1000\u102C H", text());

        // A phone input type hides the letter keyboard and uses the phone view instead.
        start(InputType.TYPE_CLASS_PHONE);
        assertEquals(View.GONE, keyboard.getVisibility());
        press(phone, '0', 2000);
        type(phone, '1', '2');
        assertEquals("+12", text());
    }

    @Test
    public void committedWordsAreLearnedAndSuggested() {
        start(InputType.TYPE_CLASS_TEXT);
        type(keyboard, Keyboard.KEYCODE_MODE_CHANGE, 'c', 'a', 't', ' ');
        WordDatabase words = new WordDatabase(app);
        // A word committed with a space for the first time is stored with frequency 170.
        assertEquals(170, (int) words.getFrequency("cat", "english"));

        type(keyboard, 'c', 'a');
        // Typing "ca" offers one suggestion. Clicking it replaces the partial word with "cat",
        // raises its frequency by one, and empties the strip.
        assertEquals(1, strip.getChildCount());
        strip.getChildAt(0).performClick();
        assertEquals("cat cat", text());
        assertEquals(171, (int) words.getFrequency("cat", "english"));
        assertEquals(0, strip.getChildCount());

        type(keyboard, Keyboard.KEYCODE_MODE_CHANGE, 0x1000, ' ');
        // A word typed on the Myanmar keys is stored under "other", not "english".
        assertEquals(170, (int) words.getFrequency("\u1000", "other"));

        settings.setSuggestionEnabled(false);
        type(keyboard, Keyboard.KEYCODE_MODE_CHANGE, 'c');
        assertEquals(0, strip.getChildCount());
        // With suggestions off, the whole strip container is hidden, not only emptied.
        assertEquals(View.GONE, ((View) strip.getParent()).getVisibility());
    }

    @Test
    public void settingsAreHonoured() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        assertTrue(keyboard.isPreviewEnabled());
        // The cap-sentences flag on an empty field starts the keyboard shifted.
        assertTrue(keyboard.isShifted());
        type(keyboard, 0x1000);
        // The vibrator records 0 ms while vibration is off by default, and 20 ms per key press
        // once it is enabled.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        settings.setPopUpEnabled(false);
        settings.setVibrateEnabled(true);
        settings.setAutoCapEnabled(false);
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        assertFalse(keyboard.isPreviewEnabled());
        assertFalse(keyboard.isShifted());
        type(keyboard, 0x1000);
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void keysAreDrawnInTheThemeColour() {
        settings.setThemeColor("#bbdefb");
        start(InputType.TYPE_CLASS_TEXT);
        Bitmap bitmap = Bitmap.createBitmap(keyboard.getWidth(), keyboard.getHeight(), Bitmap.Config.ARGB_8888);
        keyboard.draw(new Canvas(bitmap));

        Keyboard.Key letter = key(keyboard, 0x1000);
        Keyboard.Key delete = key(keyboard, Keyboard.KEYCODE_DELETE);
        // Samples a point inside each key near its lower left corner. Letter keys use the theme
        // colour, and modifier keys such as delete use the modifier colour from settings.
        assertEquals(Color.parseColor("#BBDEFB"), bitmap.getPixel(letter.x + 4, letter.y + letter.height - 6));
        assertEquals(Color.parseColor(settings.getModifierKeyColor()), bitmap.getPixel(delete.x + 4, delete.y + delete.height - 6));
    }

    @Test
    public void shiftedKeysWithEmptyLabelsAreDrawn() {
        for (int inputType : new int[]{InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_PHONE}) {
            start(inputType);
            KeyboardView view = inputType == InputType.TYPE_CLASS_PHONE ? phone : keyboard;
            view.setShifted(true);
            // Blanking the first key's label while shifted only has to draw without throwing, on
            // both the letter and phone views.
            view.getKeyboard().getKeys().get(0).label = "";
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void creatingTheServiceCreatesTheDictionaryFile() {
        Robolectric.setupService(KeyboardService.class);
        // Creating the service alone, without an input view, is enough for the dictionary file and
        // its table to exist.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("DICTIONARY.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{"TRANS_TABLE"}).getCount());
        db.close();

        // a raised version re-creates the table
        db = new DictionaryOpenHelper(app, "DICTIONARY.db", null, 2).getWritableDatabase();
        assertEquals(1, db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{"TRANS_TABLE"}).getCount());
        db.close();
    }
}
