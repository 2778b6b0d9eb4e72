/*
 * Makes the enable-button animation repeat while the keyboard is off. When the animation ends and
 * SettingsFragment still says the keyboard is not enabled, it posts a DelayedAnimationRetry to run
 * one second later.
 */
package app.ui.main;

import android.os.Handler;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final WindowFocusListener windowFocusListener;

    AnimationEndListener(WindowFocusListener windowFocusListener) {
        this.windowFocusListener = windowFocusListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        if (!windowFocusListener.settingsFragment.isKeyboardEnabled()) {

            // Handler() binds to the calling thread's looper, and 1000 is milliseconds.
            new Handler().postDelayed(new DelayedAnimationRetry(this), 1000);

        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
