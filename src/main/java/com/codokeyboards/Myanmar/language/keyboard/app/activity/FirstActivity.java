package com.codokeyboards.Myanmar.language.keyboard.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;

/**
 * The launcher screen. It asks the user to enable this keyboard and, once this package is among
 * the enabled input methods, marks setup complete and opens Home.
 */
public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        findViewById(R.id.enable_keyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .getEnabledInputMethodList().toString().contains(getPackageName())) {
            new AppSettings(this).setSetupComplete(true);
            startActivity(new Intent(this, Home.class));
            finish();
        }
    }
}
