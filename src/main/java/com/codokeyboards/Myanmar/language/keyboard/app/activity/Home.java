/*
 * Shows two fragments in a ViewPager, in the order they are added: HomeFragment as page 0 and
 * SettingsFragment as page 1. selectPage lets callers move the pager, for example the settings
 * tile going to page 1.
 */
package com.codokeyboards.Myanmar.language.keyboard.app.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.palette.ThemePagerAdapter;
import app.ui.main.HomeFragment;
import app.ui.main.SettingsFragment;

import com.codokeyboards.Myanmar.language.keyboard.app.R;

/**
 * Holds the home tiles (page 0) and the settings page (page 1) in a pager.
 */
public class Home extends FragmentActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ThemePagerAdapter adapter = new ThemePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "Home");
        adapter.addFragment(new SettingsFragment(), "Settings");

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
    }

    /**
     * Valid only after onCreate has set viewPager.
     */
    public void selectPage(int page) {
        viewPager.setCurrentItem(page);
    }
}
