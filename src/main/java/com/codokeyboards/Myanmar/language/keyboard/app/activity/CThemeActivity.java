package com.codokeyboards.Myanmar.language.keyboard.app.activity;

import android.app.Activity;

public class CThemeActivity extends Activity {
}
