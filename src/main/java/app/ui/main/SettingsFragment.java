/*
 * Runs the keyboard's settings screen. Five switches mirror AppSettings flags, one row opens the
 * system input method picker, and a status area shows whether this keyboard is the default input
 * method. onCreateView wires all of this and attaches a WindowFocusListener that refreshes the
 * status and animates the enable button. For non-pro users it also loads a native ad into ad_frame
 * and an interstitial used by the Themes row. If setup is not marked complete, or onResume finds
 * the package missing from the enabled input methods, it opens FirstActivity and finishes the host
 * activity.
 */
package app.ui.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.CThemeActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.FirstActivity;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.RemoveAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * TargetApi only silences lint API-level warnings for this class and adds no runtime version
 * check.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SettingsFragment extends Fragment implements View.OnClickListener {

    Switch autoCapSwitch, soundSwitch, vibrateSwitch, popUpSwitch, suggestionSwitch;

    LinearLayout themesLayout, removeAdsLayout, enableDisableLayout;

    /**
     * Package-private because WindowFocusListener and DelayedAnimationRetry read and animate it
     * directly.
     */
    Button enableButton;

    /**
     * Rewritten by WindowFocusListener on each focus change; until then they show the layout's
     * text.
     */
    TextView statusTitle, statusSubtitle;

    AppSettings settingsStore;

    /**
     * Always constructed. The ad unit id and listener are set only when isProUser is false.
     */
    private InterstitialAd interstitialAd;

    /**
     * Holds the displayed native ad. a() is called on the previous one before it is replaced, and
     * on this one when the fragment is destroyed.
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Read once in onCreateView; onResume does not refresh it.
     */
    boolean isProUser;

    /**
     * Binds the native ad's values into adView's child views, then calls setNativeAd. Each
     * optional view is shown only when its accessor (d, f, h or i) returns non-null.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        // The layout must contain ad_headline, ad_price, ad_stars, ad_call_to_action and ad_icon.
        // A missing id leaves a null view, and the setVisibility or cast below throws.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // INVISIBLE rather than GONE keeps the space this view takes in the layout.
        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);

        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        if (nativeAd.f() == null) {
            // Unlike the other optional views, the icon goes GONE, so its space collapses.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.h() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.h());
        }

        // i() returns a boxed number, and floatValue() would throw on null, so null is checked
        // first.
        if (nativeAd.i() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.i().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.k();

        // Callbacks are attached only when vc.a() is true, and the override only calls super.a().
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();

                }
            });
        }
    }

    /**
     * rootView is final so the anonymous listener can still reach ad_frame after onCreateView has
     * returned.
     */
    private void loadNativeAd(final View rootView) {

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getResources().getString(R.string.native_ads));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // Without a context, the loaded ad is destroyed without being stored or shown.
                if (getContext() != null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    if (SettingsFragment.this.nativeAd != null) {
                        SettingsFragment.this.nativeAd.a();
                    }
                    SettingsFragment.this.nativeAd = nativeAd;
                    FrameLayout frameLayout =
                            rootView.findViewById(R.id.ad_frame);
                    frameLayout.setVisibility(View.VISIBLE);
                    UnifiedNativeAdView adView =
                            (UnifiedNativeAdView) inflater.inflate(R.layout.native_ad, null);
                    populateNativeAd(nativeAd, adView);
                    // Clearing first keeps only one ad view in the frame when a later load
                    // arrives.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } else {
                    nativeAd.a();
                }
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true).a();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(optionsBuilder.a());

        // A failed load is ignored, so ad_frame keeps the visibility the layout gives it.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

        });

        AdLoader adLoader = builder.a();

        adLoader.loadAd(new AdRequest.Builder().a());


    }

    /**
     * Valid only after setAdUnitId; called from the non-pro branch of onCreateView and from the
     * listener's a().
     */
    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().b("9392EEED0BAA15F8B266A9D28D2ECD47").b("931FDC07BB064E43CE96B50C2A718671").a();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_settings, container, false);

        settingsStore = new AppSettings(getContext());

        removeAdsLayout = root.findViewById(R.id.ll_remove_ads);
        themesLayout = root.findViewById(R.id.ll_themes);
        autoCapSwitch = root.findViewById(R.id.switch_auto_cap);
        soundSwitch = root.findViewById(R.id.switch_sound);
        vibrateSwitch = root.findViewById(R.id.switch_vibrate);
        popUpSwitch = root.findViewById(R.id.switch_pop_up);
        suggestionSwitch = root.findViewById(R.id.switch_suggestion);
        enableDisableLayout = root.findViewById(R.id.ll_enable_disable);
        statusTitle = root.findViewById(R.id.enable_disbale_txt);
        statusSubtitle = root.findViewById(R.id.enable_disbale_sub_txt);


        isProUser = settingsStore.isProUser();

        if (isProUser) {
            removeAdsLayout.setVisibility(View.GONE);
        }

        enableButton = root.findViewById(R.id.enable_btn);
        // A single Animation instance is shared: WindowFocusListener starts it and
        // DelayedAnimationRetry replays it.
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.viberation);


        removeAdsLayout.setOnClickListener(this);
        themesLayout.setOnClickListener(this);

        // Initial states are set before the listeners are attached, so these calls write nothing
        // back to settingsStore.
        autoCapSwitch.setChecked(settingsStore.isAutoCapEnabled());
        vibrateSwitch.setChecked(settingsStore.isVibrateEnabled());
        soundSwitch.setChecked(settingsStore.isSoundEnabled());
        popUpSwitch.setChecked(settingsStore.isPopUpEnabled());
        suggestionSwitch.setChecked(settingsStore.isSuggestionEnabled());
        autoCapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                boolean val = settingsStore.isAutoCapEnabled();

                if (val) {
                    settingsStore.setAutoCapEnabled(false);
                    val = false;

                } else {
                    settingsStore.setAutoCapEnabled(true);
                    val = true;
                }
                compoundButton.setChecked(val);

            }
        });

        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Same flip-then-sync scheme as auto-cap, applied to the vibrate flag.
                boolean val = settingsStore.isVibrateEnabled();

                if (val) {
                    settingsStore.setVibrateEnabled(false);
                    val = false;

                } else {

                    settingsStore.setVibrateEnabled(true);
                    val = true;
                }
                compoundButton.setChecked(val);


            }
        });

        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Same flip-then-sync scheme, applied to the sound flag.
                boolean val = settingsStore.isSoundEnabled();

                if (val) {
                    settingsStore.setSoundEnabled(false);
                    val = false;

                } else {

                    settingsStore.setSoundEnabled(true);
                    val = true;

                }

                compoundButton.setChecked(val);

            }
        });


        popUpSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Same flip-then-sync scheme, applied to the pop-up flag.
                boolean val = settingsStore.isPopUpEnabled();


                if (val) {
                    settingsStore.setPopUpEnabled(false);
                    val = false;

                } else {

                    settingsStore.setPopUpEnabled(true);
                    val = true;

                }

                compoundButton.setChecked(val);

            }
        });

        suggestionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Same flip-then-sync scheme, applied to the suggestion flag.
                boolean val = settingsStore.isSuggestionEnabled();

                if (val) {
                    settingsStore.setSuggestionEnabled(false);
                    val = false;

                } else {

                    settingsStore.setSuggestionEnabled(true);
                    val = true;
                }

                compoundButton.setChecked(val);
            }
        });


        // Only opens the picker; the status texts change later, in WindowFocusListener, not here.
        enableDisableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputMethodPicker();
            }
        });


        // Created for everyone, but it is only configured and loaded when isProUser is false.
        interstitialAd = new InterstitialAd(getActivity());

        // The native ad and the interstitial both load only on this branch.
        if (!isProUser) {
            loadNativeAd(root);


            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
            interstitialAd.setAdListener(new AdListener() {

                // Requests another interstitial, then opens CThemeActivity, which is where the
                // Themes row continues after it returns early.
                @Override
                public void a() {

                    requestInterstitialAd();
                    Intent i = new Intent(getContext(), CThemeActivity.class);
                    startActivity(i);

                }

            });
            requestInterstitialAd();
        }

        try {

            // Each onCreateView adds a new WindowFocusListener to root's tree observer.
            root.getViewTreeObserver().addOnWindowFocusChangeListener(new WindowFocusListener(this, animation));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Redirects to FirstActivity and finishes getActivity(). The view is still returned.
        if (!settingsStore.isSetupComplete()) {
            startActivity(new Intent(getContext(), FirstActivity.class));
            getActivity().finish();
        }

        return root;
    }


    @Override
    public void onResume() {
        // The package name is matched against the string form of the whole enabled list, so any
        // entry whose text contains it counts as enabled.
        super.onResume();

        // back to setup when this keyboard is no longer among the enabled input methods
        if (!((InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList().toString().contains(getActivity().getPackageName())) {
            // Clearing the flag makes the next onCreateView redirect as well.
            settingsStore.setSetupComplete(false);
            startActivity(new Intent(getContext(), FirstActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.a();
        }
        // Runs after the native ad has been handled.
        super.onDestroy();
    }

    private void showInputMethodPicker() {

        // Looks up the service through the application context; a null service just skips the
        // picker.
        InputMethodManager inputMethodService
                = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodService != null) {
            inputMethodService.showInputMethodPicker();
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent;

        switch (v.getId()) {
            case R.id.ll_remove_ads:
                intent = new Intent(getContext(), RemoveAds.class);
                startActivity(intent);
                break;

            case R.id.ll_themes:
                // When interstitialAd.b() is true, c() is called and the return leaves opening
                // CThemeActivity to the listener's a(). Otherwise the row opens themes directly.
                if (interstitialAd.b()) {
                    if (interstitialAd != null) {
                        interstitialAd.c();
                        return;
                    }
                }
                intent = new Intent(getContext(), CThemeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when the DEFAULT_INPUT_METHOD setting contains this package name as a
     * substring. Example: package p.q and setting p.q/.Service give true. A null setting makes
     * contains throw, and getContext() must be non-null.
     */
    public boolean isKeyboardEnabled() {

        String defaultInputMethod = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultInputMethod.contains(getContext().getPackageName())) {
            return true;
        }
        return false;
    }
}
