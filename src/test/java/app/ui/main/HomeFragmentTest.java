/*
 * Covers Home's first page. Tiles that show an interstitial start nothing until the main looper
 * idles; share, rate, remove ads, about and settings act at once; and a pro user sees the pro
 * tile, no remove-ads tile and no ad. The @Before setup marks the keyboard as enabled and setup as
 * complete, so Home stays open.
 */
package app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.AboutUsActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.CThemeActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.Home;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.HowToUseActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.RemoveAds;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.VoiceTypingDemoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * A new instance per test, so each test builds its own Home.
     */
    Application app = RuntimeEnvironment.getApplication();
    Home home;

    @Before
    public void setUpDone() {
        // Without this, Home sends the user back to FirstActivity.
        HomeTest.enableKeyboard(true);
        new AppSettings(app).setSetupComplete(true);
    }

    void click(int tile) {
        home.findViewById(tile).performClick();
    }

    String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Explicit intents give their class name and implicit ones their action, so both kinds
        // compare as strings.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** Clicks a tile that shows the interstitial first: the screen opens once the ad has closed. */
    void clickThroughAd(int tile, Class<?> screen) {
        click(tile);
        // Nothing may start before the ad has run; idling the looper lets it close and the screen
        // open.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getName(), next());
    }

    @Test
    public void eachTileOpensItsScreen() {
        home = Robolectric.setupActivity(Home.class);
        // The pro tile stays hidden while the pro_user flag is unset.
        assertEquals(View.GONE, home.findViewById(R.id.rl_pro_user).getVisibility());

        clickThroughAd(R.id.rl_how_to_use, HowToUseActivity.class);
        clickThroughAd(R.id.rl_voice_search, VoiceTypingDemoActivity.class);
        clickThroughAd(R.id.rl_themes, CThemeActivity.class);
        // Repeating a tile checks that the ad path works a second time.
        clickThroughAd(R.id.rl_how_to_use, HowToUseActivity.class);

        click(R.id.rl_share);
        // Share goes through a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + HomeTest.PACKAGE));

        click(R.id.rl_rate_us);
        // The market URI is used as-is because the first startActivity here does not fail.
        assertEquals("market://details?id=" + HomeTest.PACKAGE, shadowOf(app).getNextStartedActivity().getDataString());

        click(R.id.rl_remove_ads);
        assertEquals(RemoveAds.class.getName(), next());
        click(R.id.rl_about_us);
        assertEquals(AboutUsActivity.class.getName(), next());

        click(R.id.rl_settings);
        // The settings tile moves the pager to page 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void proUserSeesTheProTileAndNoAd() {
        // AppSettings has no setter for this flag, so the test writes the key directly, committing
        // before Home reads it.
        app.getSharedPreferences("app_settings", 0).edit().putBoolean("pro_user", true).commit();
        home = Robolectric.setupActivity(Home.class);

        assertEquals(View.GONE, home.findViewById(R.id.rl_remove_ads).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_pro_user).getVisibility());
        click(R.id.rl_how_to_use);
        // With no ad for a pro user, the screen opens without idling the looper.
        assertEquals(HowToUseActivity.class.getName(), next());
        click(R.id.rl_pro_user);
        assertEquals(RemoveAds.class.getName(), next());
    }
}
