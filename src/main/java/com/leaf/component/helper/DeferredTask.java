package com.leaf.component.helper;

/**
 * Deferred task wrapper.
 */
final class DeferredTask implements Runnable {

    final String group;

    DeferredTask(String group) {
        this.group = group;
    }

    @Override
    public void run() {
        // Any failure from the background run is swallowed and never reaches the caller of run().
        try {
            HttpRequestHelper.httpScheduler.cancelGroup(group);
        } catch (Throwable e) {
            // deferred task failures are non-fatal
        }
    }
}
