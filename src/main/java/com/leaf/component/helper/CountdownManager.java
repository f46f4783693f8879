/*
 * Holds one shared countdown, reached through the lazily created getInstance singleton, and pushes
 * its remaining count to registered listeners. startCountdown sets the count and, on its first
 * successful call, schedules a CountdownTask on a Timer every 1000 ms starting at once; later
 * starts reuse that task. addListener and startCountdown both call notifyListeners, which hands
 * the current count to every listener on the calling thread; AbstractCountdownListener instead
 * reposts it through ThreadHelper.post.
 */
package com.leaf.component.helper;

import com.leaf.common.global.ThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Countdown timer manager with observer pattern.
 *
 * <p>Provides a centralized countdown mechanism. Supports multiple listeners
 * receiving tick callbacks.</p>
 */
public class CountdownManager {

    private static CountdownManager instance;

    private final int duration = 60;
    private List<CountdownListener> listeners = new ArrayList<>();

    int remaining = 0;
    private TimerTask countdownTask = null;
    private Timer timer;

    public interface CountdownListener {
        void onTick(int remainingSeconds);
    }

    public static abstract class AbstractCountdownListener implements CountdownListener {

        @Override
        public void onTick(int remaining) {
            ThreadHelper.post(new IntCallbackRunnable(this, remaining));
        }

        public abstract void onRemaining(int remaining);
    }

    private CountdownManager() {
    }

    public static synchronized CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    public void start() {
        startCountdown(duration);
    }

    public boolean startCountdown(int total) {
        // Refuses non-positive totals and any start while remaining is above zero: with remaining
        // at 45, startCountdown(60) returns false; after reset() sets it to 0, the same call
        // returns true and every listener gets 60.
        if (total <= 0 || remaining > 0) {
            return false;
        }
        if (countdownTask == null) {
            countdownTask = new CountdownTask(this);
            timer = new Timer();
            timer.schedule(countdownTask, 0, 1000);
        }
        this.remaining = total;
        notifyListeners();
        return true;
    }

    final void notifyListeners() {
        for (CountdownListener listener : listeners) {
            listener.onTick(remaining);
        }
    }

    public void addListener(CountdownListener listener) {
        listeners.add(listener);
        notifyListeners();
    }

    public void removeListener(CountdownListener listener) {
        listeners.remove(listener);
    }

    public boolean isRunning() {
        return remaining > 0;
    }

    public void reset() {
        this.remaining = 0;
    }
}
