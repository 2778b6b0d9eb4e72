/*
 * Builds the home screen, whose nine tiles all report to onClick, which opens an activity, shares,
 * rates, or switches the Home page. For non-pro users onCreateView creates and loads an
 * interstitial. When interstitialAd.b() is true, the How to use, Voice and Themes tiles call
 * interstitialAd.c(), record their destination in pendingTarget or openThemesAfterAd, and return.
 * The listener's a() callback later starts that destination and requests a new ad. Pro status is
 * read once in onCreateView, which hides Remove ads and shows the pro tile for pro users.
 */
package app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.ui.util.AppSettings;
import app.ui.util.NetworkChecker;

import com.codokeyboards.Myanmar.language.keyboard.app.R;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.AboutUsActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.CThemeActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.Home;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.HowToUseActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.RemoveAds;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.VoiceTypingDemoActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The fragment itself is the click listener of every tile, so onClick tells taps apart by view id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    RelativeLayout howToUseLayout, voiceSearchLayout, themesLayout, shareLayout, rateUsLayout, settingsLayout, removeAdsLayout,
            aboutUsLayout, proUserLayout;

    /**
     * Created only when isProUser is false and otherwise stays null; every use in onClick sits in
     * the non-pro branch.
     */
    InterstitialAd interstitialAd;

    AppSettings settingsStore;

    // screen opened after the interstitial closes: 1 = how to use, otherwise voice typing
    int pendingTarget = 0;
    /**
     * Set by the Themes tile and checked before pendingTarget in a(), so a pending themes hand-off
     * wins; a() resets it to false after use.
     */
    boolean openThemesAfterAd = false;
    /**
     * Assigned in onCreateView, the same place the click listeners are set, so it is non-null by
     * the time onClick unboxes it.
     */
    Boolean isProUser;

    private void requestInterstitialAd() {
        // Builds a fresh request on each call and loads it into interstitialAd, which must already
        // exist; only the non-pro branch of onCreateView and the listener's a() call this.
        AdRequest adRequest = new AdRequest.Builder().b("9392EEED0BAA15F8B266A9D28D2ECD47").b("931FDC07BB064E43CE96B50C2A718671").a();
        interstitialAd.loadAd(adRequest);
    }

    private void shareApp() {

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Myanmar Keyboard");
            // The store link ends with the host package name, so getActivity() must be attached
            // here.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "Myanmar Keyboard " + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + " \n\n");
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the view to container.
        View rootView = inflater.inflate(R.layout.home_new, container, false);

        howToUseLayout = rootView.findViewById(R.id.rl_how_to_use);
        voiceSearchLayout = rootView.findViewById(R.id.rl_voice_search);
        themesLayout = rootView.findViewById(R.id.rl_themes);
        shareLayout = rootView.findViewById(R.id.rl_share);
        rateUsLayout = rootView.findViewById(R.id.rl_rate_us);
        settingsLayout = rootView.findViewById(R.id.rl_settings);
        removeAdsLayout = rootView.findViewById(R.id.rl_remove_ads);
        aboutUsLayout = rootView.findViewById(R.id.rl_about_us);
        proUserLayout = rootView.findViewById(R.id.rl_pro_user);

        settingsStore = new AppSettings(getContext());

        howToUseLayout.setOnClickListener(this);
        voiceSearchLayout.setOnClickListener(this);
        themesLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        removeAdsLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        proUserLayout.setOnClickListener(this);


        // Read only here, so a change in pro status shows only after the view is recreated.
        isProUser = settingsStore.isProUser();


        if (isProUser) {
            removeAdsLayout.setVisibility(View.GONE);
            proUserLayout.setVisibility(View.VISIBLE);

        }

        // The complement of the check above, so pro users never get an ad object.
        if (!isProUser) {
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void a() {
                    requestInterstitialAd();
                    if (openThemesAfterAd) {
                        startActivity(new Intent(getContext(), CThemeActivity.class));
                        openThemesAfterAd = false;
                    } else {
                        Intent intent;
                        if (pendingTarget == 1) {
                            intent = new Intent(getContext(), HowToUseActivity.class);
                        } else {
                            intent = new Intent(getContext(), VoiceTypingDemoActivity.class);
                        }
                        startActivity(intent);
                    }
                }
            });
            // First load, issued right after the unit id and listener are set.
            requestInterstitialAd();
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {

            case R.id.rl_how_to_use:
                // Pro users go straight to the activity. Others hand off to the interstitial when
                // b() is true; otherwise they also open it directly.
                if (isProUser) {
                    intent = new Intent(getContext(), HowToUseActivity.class);
                    startActivity(intent);
                } else {
                    if (interstitialAd.b()) {
                        if (interstitialAd != null) {
                            interstitialAd.c();
                            // The early return skips the direct start below, so HowToUseActivity
                            // is opened once, later, by a().
                            pendingTarget = 1;
                            return;
                        }
                    }
                    intent = new Intent(getContext(), HowToUseActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_voice_search:
                if (isProUser) {
                    intent = new Intent(getContext(), VoiceTypingDemoActivity.class);
                    startActivity(intent);

                } else {
                    if (interstitialAd.b()) {
                        if (interstitialAd != null) {
                            interstitialAd.c();
                            // a() never clears pendingTarget, so this 2 stays until another tile
                            // overwrites it.
                            pendingTarget = 2;
                            return;
                        }

                    }
                    intent = new Intent(getContext(), VoiceTypingDemoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_themes:
                if (isProUser) {
                    intent = new Intent(getContext(), CThemeActivity.class);
                    startActivity(intent);

                } else {

                    if (interstitialAd.b()) {

                        if (interstitialAd != null) {
                            interstitialAd.c();
                            // Unlike pendingTarget, this flag is cleared by a() once themes has
                            // opened.
                            openThemesAfterAd = true;
                            return;
                        }
                    }
                    intent = new Intent(getContext(), CThemeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_share:
                shareApp();
                break;
            case R.id.rl_rate_us:
                // Delegates to NetworkChecker with this app's package name.
                NetworkChecker.rateApp(getContext(), getActivity().getPackageName());
                break;
            // Requires getActivity() to be a Home. Any other host makes the cast throw ClassCastException.
            case R.id.rl_settings:
                ((Home) getActivity()).selectPage(1);
                break;
            case R.id.rl_remove_ads:
                intent = new Intent(getContext(), RemoveAds.class);
                startActivity(intent);
                break;
            case R.id.rl_about_us:
                intent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
            // Opens the same RemoveAds screen as the Remove ads tile.
            case R.id.rl_pro_user:
                intent = new Intent(getContext(), RemoveAds.class);
                startActivity(intent);
                break;
        }
    }
}
