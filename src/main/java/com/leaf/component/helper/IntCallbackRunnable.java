package com.leaf.component.helper;

/**
 * Hands one remaining-seconds value to a countdown listener on the main thread.
 */
final class IntCallbackRunnable implements Runnable {
    final CountdownManager.AbstractCountdownListener listener;
    final int value;

    IntCallbackRunnable(CountdownManager.AbstractCountdownListener listener, int value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        listener.onRemaining(value);
    }
}
