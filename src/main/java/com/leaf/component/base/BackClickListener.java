/*
 * Routes the head bar's back callback to the owning title activity's onBackClicked, which by
 * default calls onBackPressed.
 */
package com.leaf.component.base;

import com.leaf.component.ui.HeadBar;

class BackClickListener implements HeadBar.HeadBarBackListener {
    final BaseTitleActivity activity;

    BackClickListener(BaseTitleActivity baseTitleActivity) {
        activity = baseTitleActivity;
    }

    @Override
    public void onBack() {
        activity.onBackClicked();

    }
}
