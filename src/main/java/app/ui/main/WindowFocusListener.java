/*
 * Keeps SettingsFragment's status texts and enable button in line with whether this keyboard is
 * the default input method, and checks again on every window focus change. When the keyboard is
 * not enabled, it shows the button, starts the shared animation and attaches an
 * AnimationEndListener. Together with DelayedAnimationRetry, that listener replays the animation
 * each second until the check passes.
 */
package app.ui.main;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    final SettingsFragment settingsFragment;
    final Animation animation;


    WindowFocusListener(SettingsFragment settingsFragment, Animation animation) {
        this.settingsFragment = settingsFragment;
        this.animation = animation;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // A null getContext() means the fragment is detached, so nothing is updated.
        if (settingsFragment.getContext() != null) {
            if (settingsFragment.isKeyboardEnabled()) {
                settingsFragment.statusTitle.setText("Disable Keyboard");
                settingsFragment.statusSubtitle.setText("Tap to disable keyboard");

                if (settingsFragment.enableButton.getVisibility() == View.VISIBLE) {
                    settingsFragment.enableButton.setVisibility(View.GONE);
                }


            } else {
                settingsFragment.statusTitle.setText("Enable Keyboard");
                settingsFragment.statusSubtitle.setText("Tap to enable keyboard");
                // The animation starts only when the button goes from GONE to VISIBLE; later focus
                // changes leave it to the retry loop.
                if (settingsFragment.enableButton.getVisibility() == View.GONE) {
                    settingsFragment.enableButton.setVisibility(View.VISIBLE);
                    settingsFragment.enableButton.startAnimation(animation);
                }

                // A new listener is set on every not-enabled focus change; setAnimationListener
                // keeps only the latest one.
                animation.setAnimationListener(new AnimationEndListener(this));
            }
        }

    }

}
