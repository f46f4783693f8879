/*
 * One test drives a PullToRefreshBase directly through SmoothScrollTask and ResetHeaderTask. Its
 * header layout and refresh listener are replaced with stubs that write header states and refresh
 * callbacks to a log. The expected log shows that a second refresh request made while refreshing
 * is ignored, and that a reset lets the next request through.
 */
package com.leaf.component.ui.pullrefresh;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** One refresh cycle through the pull-to-refresh tasks. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    @Test
    public void refreshCallsTheListenerOnceThenResetAllowsTheNext() {
        final List<String> log = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty anonymous subclass is what gets instantiated here.
        PullToRefreshBase view = new PullToRefreshBase(activity, null) {
        };
        activity.setContentView(view);
        // The header and the listener are assigned through their fields, so every state change and
        // callback lands in one ordered log.
        view.headerLayout = new ILoadingLayout() {
            @Override
            public void setState(State state) {
                log.add(state.name());
            }
        };
        view.refreshListener = new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                log.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                log.add("up");
            }
        };

        // The boolean argument differs between this run and the one after the reset, yet both are
        // expected to log the same "down" callback.
        new SmoothScrollTask(view, false).run();
        new SmoothScrollTask(view, false).run(); // already refreshing: ignored
        // Advancing 150 ms lets delayed work run; the listener's "down" is logged after
        // REFRESHING.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        // Writes RESET to the log and allows the next refresh.
        new ResetHeaderTask(view).run();
        new SmoothScrollTask(view, true).run();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);

        assertEquals("[REFRESHING, down, RESET, REFRESHING, down]", log.toString());
    }
}
