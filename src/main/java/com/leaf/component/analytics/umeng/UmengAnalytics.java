/*
 * Implements AnalyticsAgent on Umeng's MobclickAgent. Each page callback reports both the activity
 * session and the named page, and events pass straight through to MobclickAgent.
 */
package com.leaf.component.analytics.umeng;

import android.content.Context;

import com.leaf.component.analytics.AnalyticsAgent;
import com.leaf.component.analytics.PageProvider;
import com.umeng.analytics.MobclickAgent;

public class UmengAnalytics implements AnalyticsAgent {
    @Override
    public void init() {
        MobclickAgent.setDebugMode(false);
        // With activity duration tracking off, page time comes only from the onPageStart and
        // onPageEnd calls made below.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public void pageEnd(Context context, PageProvider tag) {
        MobclickAgent.onPause(context);
        MobclickAgent.onPageEnd(tag.getPageName());
    }

    @Override
    public void pageStart(Context context, PageProvider tag) {
        MobclickAgent.onResume(context);
        MobclickAgent.onPageStart(tag.getPageName());
    }

    @Override
    public void event(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    @Override
    public void eventWithLabel(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context,eventId,label);
    }
}
