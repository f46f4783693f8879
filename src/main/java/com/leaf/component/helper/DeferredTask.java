package com.leaf.component.helper;

/**
 * Deferred task wrapper.
 */
final class DeferredTask implements Runnable {

    final String path;

    DeferredTask(String path) {
        this.path = path;
    }

    @Override
    public void run() {
        // Any failure from the background run is swallowed and never reaches the caller of run().
        try {
            HttpRequestHelper.httpScheduler.cancelGroup(path);
        } catch (Throwable e) {
            // deferred task failures are non-fatal
        }
    }
}
