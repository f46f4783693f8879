package com.leaf.component.helper;

import java.util.TimerTask;

/**
 * One-second tick of CountdownManager; the tick that reaches 0 notifies too.
 */
final class CountdownTask extends TimerTask {
    final CountdownManager manager;

    CountdownTask(CountdownManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.remaining > 0) {
            manager.remaining--;
            manager.notifyListeners();
        }
    }
}
