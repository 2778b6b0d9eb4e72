/*
 * Restarts the shared animation on SettingsFragment's enable button, reached through the
 * AnimationEndListener's WindowFocusListener, which closes the one-second retry loop.
 */
package app.ui.main;

class DelayedAnimationRetry implements Runnable {
    final AnimationEndListener animationEndListener;

    DelayedAnimationRetry(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    @Override
    public void run() {
        animationEndListener.windowFocusListener.settingsFragment.enableButton.startAnimation(animationEndListener.windowFocusListener.animation);
    }
}
