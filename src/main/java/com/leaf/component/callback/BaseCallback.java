package com.leaf.component.callback;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.leaf.common.global.ThreadHelper;
import com.leaf.component.base.PresenterView;

import java.lang.ref.WeakReference;

/**
 * Receives a task's start, result and finish on the main thread.
 */
public abstract class BaseCallback<T> {

    private WeakReference<PresenterView> page;

    /**
     * Keeps the page; nothing is delivered once it has gone.
     */
    public void bind(PresenterView view) {
        page = new WeakReference<PresenterView>(view);
    }

    /**
     * False once the bound page has gone (finishing activity, detached fragment); true if unbound.
     */
    public boolean isActive() {
        if (page == null) {
            return true;
        }
        PresenterView view = page.get();
        if (view instanceof Activity) {
            return !((Activity) view).isFinishing();
        }
        if (view instanceof Fragment) {
            return ((Fragment) view).isAdded();
        }
        return view != null;
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    /**
     * Main thread.
     */
    @SuppressWarnings("unchecked")
    public void deliverResult(Object result) {
        deliver((T) result);
    }

    public void deliver(T result) {
    }

    /**
     * Hands an intermediate result to deliverResult on the main thread.
     */
    public void postResult(Object result) {
        ThreadHelper.post(new ResultRunnable(result));
    }

    private final class ResultRunnable implements Runnable {
        private final Object result;

        ResultRunnable(Object result) {
            this.result = result;
        }

        @Override
        public void run() {
            if (isActive()) {
                deliverResult(result);
            }
        }
    }
}
