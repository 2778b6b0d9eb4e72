/*
 * Runs the input method. onCreate builds the three ActionKeyboards and the word store,
 * onCreateInputView inflates the view and sets both keyboard views to report here, and
 * onStartInputView, which needs those views, picks the phone pad or the current language keyboard
 * from the field's input type. Key presses reach onKey: letters grow the composing word, while
 * space, newline, a language switch or a tapped suggestion commit it through commitWord, which
 * records it in WordDatabase under the current language. The composing buffer is shared by onKey,
 * commitWord, showSuggestions and the suggestion click handlers.
 */
package com.android.keyboard;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.DatabaseManager;
import app.dictionary.WordDatabase;
import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;
import com.keyboard.ime.app.core.base.settings.KeyboardHolder;

/**
 * The keyboard: Myanmar and English layouts in LatinKeyboardView, the phone pad in
 * MicKeybaordView, and a strip of word suggestions. Each committed word is learned.
 */
public class KeyboardService extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /** Sent by the views on a long press of cancel. */
    static final int KEYCODE_PICK_INPUT_METHOD = -100;

    private AppSettings settings;
    private WordDatabase wordDatabase;
    private ActionKeyboard myanmarKeyboard, englishKeyboard;
    private LatinKeyboardView keyboardView;
    private MicKeybaordView phoneKeyboardView;
    private View suggestionBar;
    private LinearLayout suggestionStrip;

    /**
     * The word typed but not yet committed, mirrored in the editor as composing text; it is
     * emptied at each input start and by each commit.
     */
    private final StringBuilder composing = new StringBuilder();
    /** The WordDatabase language of the current keyboard: "other" for Myanmar, or "english". */
    private String language = "other";

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new AppSettings(this);
        wordDatabase = new WordDatabase(this);
        new DatabaseManager(this).open();
        myanmarKeyboard = new ActionKeyboard(this, R.xml.myanmar);
        englishKeyboard = new ActionKeyboard(this, R.xml.english);
        // Stored in the static holder, not a field; onStartInputView reads it back from there.
        KeyboardHolder.phoneKeyboard = new ActionKeyboard(this, R.xml.phone);
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy, while the service is still whole.
        wordDatabase.close();
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        View inputView = getLayoutInflater().inflate(R.layout.input_view, null);
        suggestionBar = inputView.findViewById(R.id.suggestion_bar);
        suggestionStrip = inputView.findViewById(R.id.suggestions);
        keyboardView = inputView.findViewById(R.id.keyboard);
        phoneKeyboardView = inputView.findViewById(R.id.phone_keyboard);
        // Both views report to this same listener, so the key handling in onKey is shared by the
        // two keyboards.
        keyboardView.setOnKeyboardActionListener(this);
        phoneKeyboardView.setOnKeyboardActionListener(this);
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Drops any word left from the previous field, so it is neither committed nor learned.
        composing.setLength(0);

        // Masking keeps only the class bits, so a field of class TYPE_CLASS_PHONE gets the phone
        // pad whatever its variation flags are.
        boolean phone = (info.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE;
        keyboardView.setVisibility(phone ? View.GONE : View.VISIBLE);
        phoneKeyboardView.setVisibility(phone ? View.VISIBLE : View.GONE);
        if (phone) {
            phoneKeyboardView.setKeyboard(KeyboardHolder.phoneKeyboard);
        } else {
            keyboardView.setKeyboard(languageKeyboard());
            // Starts shifted only when auto-cap is on and the editor reports a caps mode at the
            // cursor, for example at the start of a sentence.
            keyboardView.setShifted(settings.isAutoCapEnabled()
                    && getCurrentInputConnection().getCursorCapsMode(info.inputType) != 0);
        }
        // The preview setting is applied to both views, including the hidden one, so a later
        // switch between them keeps it.
        keyboardView.setPreviewEnabled(settings.isPopUpEnabled());
        phoneKeyboardView.setPreviewEnabled(settings.isPopUpEnabled());
        showSuggestions();
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        // A subtype change can arrive before onCreateInputView has created the view.
        if (keyboardView != null) {
            keyboardView.setSubtypeOnSpaceKey(subtype);
        }
    }

    @Override
    public void onPress(int primaryCode) {
        if (settings.isSoundEnabled()) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
        // Each press gives a fixed 20 ms vibration.
        if (settings.isVibrateEnabled()) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection connection = getCurrentInputConnection();

        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Delete first trims the composing word and refreshes its suggestions; only with
                // no word pending does it remove one character before the cursor.
                if (composing.length() > 0) {
                    composing.setLength(composing.length() - 1);
                    connection.setComposingText(composing, 1);
                    showSuggestions();
                } else {
                    connection.deleteSurroundingText(1, 0);
                }
                break;
            case Keyboard.KEYCODE_SHIFT:
                // The shift state lives in the view's keyboard; only the English keyboard's state
                // changes letters, and nothing clears it after a letter.
                keyboardView.setShifted(!keyboardView.isShifted());
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // Commits before switching, so the word is learned under the language it was typed
                // in.
                commitWord();
                // Any value other than "english" switches to "english".
                language = language.equals("english") ? "other" : "english";
                keyboardView.setKeyboard(languageKeyboard());
                break;
            case KEYCODE_PICK_INPUT_METHOD:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
                break;
            case Keyboard.KEYCODE_CANCEL:
                requestHideSelf(0);
                break;
            case ' ':
            case '\n':
                // Space and newline go through onText, so the pending word is committed and
                // learned before the separator is inserted.
                onText(String.valueOf((char) primaryCode));
                break;
            default:
                char character = (char) primaryCode;
                // Upper-cases only on the English keyboard; on the Myanmar keyboard shift has no
                // effect on the character.
                if (keyboardView.getKeyboard() == englishKeyboard && englishKeyboard.isShifted()) {
                    character = Character.toUpperCase(character);
                }
                composing.append(character);
                connection.setComposingText(composing, 1);
                showSuggestions();
        }
    }

    /** The keyboard of the current language. */
    private ActionKeyboard languageKeyboard() {
        return language.equals("english") ? englishKeyboard : myanmarKeyboard;
    }

    /** Commits the word being composed, then the text. */
    @Override
    public void onText(CharSequence text) {
        commitWord();
        getCurrentInputConnection().commitText(text, 1);
    }

    /** Commits the word being composed and learns it. */
    private void commitWord() {
        if (composing.length() == 0) {
            return;
        }
        String word = composing.toString();
        composing.setLength(0);
        getCurrentInputConnection().commitText(word, 1);

        // A frequency of 0 means the word is unknown in this language; otherwise the stored count
        // is passed in and the store writes one more, so "car" at 200 becomes 201.
        Integer frequency = wordDatabase.getFrequency(word, language);
        if (frequency == 0) {
            wordDatabase.insertWord(word, language);
        } else {
            wordDatabase.incrementFrequency(word, frequency, language);
        }
        // The buffer is now empty, so this clears the strip.
        showSuggestions();
    }

    /** Shows the suggestions for the word being composed while suggestions are on. */
    private void showSuggestions() {
        // Old suggestion views are removed first, so each call shows only the current prefix's
        // results.
        suggestionStrip.removeAllViews();
        // The bar follows the setting even with no word pending; it is left empty in that case.
        suggestionBar.setVisibility(settings.isSuggestionEnabled() ? View.VISIBLE : View.GONE);
        if (!settings.isSuggestionEnabled() || composing.length() == 0) {
            return;
        }
        for (final String word : wordDatabase.getSuggestions(composing.toString(), language)) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.suggestion, suggestionStrip, false);
            view.setText(word);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replacing the buffer with the tapped word makes commitWord put the whole
                    // word in place of the partial composing text and learn it.
                    composing.setLength(0);
                    composing.append(word);
                    commitWord();
                }
            });
            suggestionStrip.addView(view);
        }
    }

    /**
     * Swipes are ignored; the interface requires these methods.
     */
    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
