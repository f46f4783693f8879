/*
 * Static entry points that forward page start, page end and event calls to the AnalyticsAgent held
 * by CDIHelper. The fragment variants pass the host activity as the context and the fragment as
 * the page.
 */
package com.leaf.component.helper;

import com.leaf.common.global.AppContext;
import com.leaf.component.analytics.AnalyticsAgent;
import com.leaf.component.base.BaseActivity;
import com.leaf.component.base.BaseFragment;

public class BuriedHelper {
    /**
     * Read once when this class initializes, so CDIHelper must already be injected before first
     * use; later changes to iBuried are not seen here.
     */
    private static AnalyticsAgent buried = CDIHelper.getInstance().iBuried;

    public static void flushEvents() {
        buried.init();
    }

    public static void onActivityResume(final BaseActivity activity) {
        buried.pageStart(activity, activity);
    }

    public static void onFragmentResume(final BaseFragment fragment) {
        buried.pageStart(fragment.getActivity(), fragment);
    }

    public static void onActivityPause(final BaseActivity activity) {
        buried.pageEnd(activity, activity);
    }

    public static void onFragmentPause(final BaseFragment fragment) {
        buried.pageEnd(fragment.getActivity(), fragment);
    }

    public static void trackEvent(String event) {
        buried.event(AppContext.getAppContext(), event);
    }

    public static void trackEventWithValue(String event, final String label) {
        buried.eventWithLabel(AppContext.getAppContext(), event, label);
    }

}
