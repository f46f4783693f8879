/*
 * Analytics contract: set up the backend, mark page start and end by a PageProvider name, and
 * record events with optional labels.
 */
package com.leaf.component.analytics;

import android.content.Context;

/**
 * 埋点类
 */
public interface AnalyticsAgent {

    void init();

    void pageEnd(Context context, PageProvider tag);

    void pageStart(Context context, PageProvider tag);

    void event(Context context, String event);

    void eventWithLabel(Context context, String eventId, String label);
}
