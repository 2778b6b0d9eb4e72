package com.keyboard.ime.app.core.base.settings;

import android.inputmethodservice.Keyboard;

/**
 * Keyboards shared between the input method service and the views. The service sets phoneKeyboard
 * when it is created.
 */
public class KeyboardHolder {
    public static Keyboard phoneKeyboard;
}
