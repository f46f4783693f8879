/*
 * Adds access to the hosting fragment and activity on top of the presenter and launch contracts.
 */
package com.leaf.component.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

public interface PageView extends ActivityHost, PresenterView {
    Fragment getFragment();

    Activity getHostActivity();
}
