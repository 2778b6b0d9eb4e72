package com.codokeyboards.Myanmar.language.keyboard.app.activity;

import android.app.Activity;

/**
 * A plain screen with its title, set in the manifest.
 */
public class HowToUseActivity extends Activity {
}
