/*
 * Follows the app from launch: FirstActivity waits until the keyboard is enabled, then marks setup
 * complete and opens Home with its two pages. enableKeyboard stands in for the system and is also
 * used by the other Home tests.
 */
package app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.FirstActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.Home;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app from its launcher: setup, then Home with its two pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Must equal the app's package, since FirstActivity looks for getPackageName in the enabled
     * list's text.
     */
    static final String PACKAGE = "com.codokeyboards.Myanmar.language.keyboard.app";

    Application app = RuntimeEnvironment.getApplication();

    /** The host's part: the enabled input methods and the selected one. */
    static void enableKeyboard(boolean enabled) {
        Context context = RuntimeEnvironment.getApplication();
        // The enabled list holds one InputMethodInfo under PACKAGE when enabled and is empty
        // otherwise, which is what FirstActivity's contains check sees.
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(enabled
                        ? Collections.singletonList(new InputMethodInfo(PACKAGE, PACKAGE + ".Ime", "ime", null))
                        : Collections.<InputMethodInfo>emptyList());
        // The default input method names this package only when enabled, so the settings page
        // status can follow the selection.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                enabled ? PACKAGE + "/.Ime" : "com.other.ime/.Ime");
    }

    @Before
    public void keyboardNotEnabled() {
        // Each test starts with the keyboard disabled.
        enableKeyboard(false);
    }

    @Test
    public void setupWaitsForTheKeyboardThenOpensHomeWithBothPages() {
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        assertFalse(first.get().isFinishing());
        // While the keyboard is disabled, FirstActivity stays open and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        first.get().findViewById(R.id.enable_keyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        enableKeyboard(true);
        // Pausing and resuming reruns onResume, where the enabled check happens.
        first.pause().resume();
        assertTrue(first.get().isFinishing());
        assertTrue(new AppSettings(app).isSetupComplete());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());

        // Home is built from the intent FirstActivity started.
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Settings", pager.getAdapter().getPageTitle(1));
        // Both pages' views are in the hierarchy, from the home tile to the settings switch.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_how_to_use).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.switch_sound).getVisibility());
        assertFalse(home.isFinishing());
    }
}
