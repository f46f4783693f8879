package com.leaf.app.view.activity;

/**
 * Opens the next page once the splash delay has passed.
 */
public class SplashDelayTask implements Runnable {
    private final SplashActivity activity;

    public SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openNextPage();
    }
}
