/*
 * Covers Home's settings page: switches flip their AppSettings values, rows open their screens
 * with themes going through the ad, the status text follows the selected input method on focus
 * change, and the native ad shows its headline. The last two tests check Home's guard, which
 * returns to FirstActivity when setup is incomplete at creation or the keyboard has been disabled
 * by resume.
 */
package app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.CThemeActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.FirstActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.Home;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.RemoveAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same app_settings preferences that the switches write.
     */
    AppSettings settings = new AppSettings(app);

    @Before
    public void setUpDone() {
        // Without this, Home finishes and returns to FirstActivity.
        HomeTest.enableKeyboard(true);
        settings.setSetupComplete(true);
    }

    @Test
    public void switchesFlipTheirStoredValues() {
        Home home = Robolectric.setupActivity(Home.class);

        // Sound starts off and suggestion starts on, so one click each makes them true and false;
        // a second click turns sound back off.
        home.findViewById(R.id.switch_sound).performClick();
        home.findViewById(R.id.switch_suggestion).performClick();
        assertTrue(settings.isSoundEnabled());
        assertFalse(settings.isSuggestionEnabled());
        home.findViewById(R.id.switch_sound).performClick();
        assertFalse(settings.isSoundEnabled());
    }

    @Test
    public void rowsOpenTheirScreensThemesThroughTheAd() {
        Home home = Robolectric.setupActivity(Home.class);

        home.findViewById(R.id.ll_remove_ads).performClick();
        assertEquals(RemoveAds.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_themes).performClick();
        // Themes starts nothing until the ad has run and the looper idles.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CThemeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusFollowsTheSelectedKeyboardOnFocusChange() {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        TextView status = home.findViewById(R.id.enable_disbale_txt);

        HomeTest.enableKeyboard(false);
        // The status is refreshed on any focus change, gained or lost, as the second half shows
        // with false.
        controller.windowFocusChanged(true);
        assertEquals("Enable Keyboard", status.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.enable_btn).getVisibility());

        HomeTest.enableKeyboard(true);
        controller.windowFocusChanged(false);
        assertEquals("Disable Keyboard", status.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.enable_btn).getVisibility());
    }

    @Test
    public void nativeAdShowsItsHeadline() {
        FrameLayout frame = Robolectric.setupActivity(Home.class).findViewById(R.id.ad_frame);

        // The ad frame is visible and shows the ad's headline text.
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("Sponsored", ((TextView) frame.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void setupNotCompleteGoesBackToFirstActivity() {
        // Cleared before launch, so Home finishes during setup.
        settings.setSetupComplete(false);
        Home home = Robolectric.setupActivity(Home.class);

        assertTrue(home.isFinishing());
        assertEquals(FirstActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keyboardNoLongerEnabledOnResumeUndoesSetup() {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();

        HomeTest.enableKeyboard(false);
        // Disabling the keyboard while Home is paused makes onResume clear the setup flag and go
        // back.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertFalse(settings.isSetupComplete());
        assertEquals(FirstActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
