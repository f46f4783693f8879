/*
 * Fans out host lifecycle callbacks to every registered presenter. The set is created on the first
 * addPresenter, so each dispatch method does nothing until then. dispatchDestroy releases each
 * presenter and drops the set, after which dispatches are no-ops again until another presenter is
 * added. Because it is a HashSet, adding the same presenter twice keeps one entry, and calls do
 * not follow registration order.
 */
package com.leaf.component.base;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class PresenterGroup {
    private Set<BasePresenter> presenters;

    /**
     * 释放所有资源
     */
    public void dispatchDestroy() {
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.release();
            }
            presenters.clear();
            // Nulling after clearing lets a later addPresenter start a fresh set, and makes a
            // second dispatchDestroy a no-op.
            presenters = null;
        }
    }

    /**
     * Final, unlike the other dispatchers, so subclasses cannot change how setUp receives the
     * saved state and the arguments.
     */
    public final void dispatchCreate(Bundle savedInstanceState, Bundle args) {
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.setUp(savedInstanceState, args);
            }
        }
    }

    /**
     * This is the one method synchronized on the group, which covers the lazy creation of the set;
     * the dispatch methods iterate without taking that lock.
     */
    public synchronized void addPresenter(BasePresenter presenter) {
        if (presenters == null) {
            presenters = new HashSet<>();
        }
        presenters.add(presenter);
    }

    public void dispatchSaveState(Bundle outState) {
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.onSaveInstanceState(outState);
            }
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void dispatchNewIntent(Intent intent) {
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.onNewIntent(intent);
            }
        }
    }

    public void dispatchResume() {
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.onResume();
            }
        }
    }

    public void dispatchPause() {
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.onPause();
            }
        }
    }

    public void dispatchStart() {
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.onStart();
            }
        }
    }
}
