package com.android.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard loaded from an XML layout. The views give the shift state only to this type.
 */
public class ActionKeyboard extends Keyboard {

    public ActionKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
