/*
 * Builds the theme palette grid from three resource arrays read by the same index: theme_colors,
 * theme_previews and theme_names, handed to ThemeAdapter. A tap stores that position's colour
 * through AppSettings and then redraws the grid, so the rows can move the check mark.
 */
package com.codokeyboards.Myanmar.language.keyboard.app.activity;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.palette.ThemeAdapter;
import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The theme palette. Tapping a theme stores its colour as the theme colour, which the keyboard's
 * normal keys take on their next draw.
 */
public class CThemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // Kept as a final list so the click listener can look up the colour by the tapped
        // position.
        final ArrayList<String> colors = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.theme_colors)));
        TypedArray previews = getResources().obtainTypedArray(R.array.theme_previews);
        int[] images = new int[previews.length()];
        for (int i = 0; i < images.length; i++) {
            // An entry that is not a resource gives 0.
            images[i] = previews.getResourceId(i, 0);
        }
        // The TypedArray is recycled only after every id has been copied out.
        previews.recycle();

        final ThemeAdapter adapter = new ThemeAdapter(this, colors, images, getResources().getStringArray(R.array.theme_names));
        GridView grid = findViewById(R.id.theme_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AppSettings stores the colour upper-cased.
                new AppSettings(CThemeActivity.this).setThemeColor(colors.get(position));
                // The data is unchanged, but notifying makes the rows redraw against the newly
                // stored colour.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
