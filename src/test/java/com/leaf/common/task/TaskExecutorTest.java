/*
 * Exercises TaskRunner and TaskExecutor with tasks that can block on a shared latch, recording
 * their callbacks as strings in a list the test polls. The tests check that request runs off the
 * main thread while onStart, deliver and onFinish run on it, that a same-named task is kept,
 * replaced or dropped according to onDuplication, that cancelling by group or by name stops
 * results, and how failures reach ApiCallback and CallableCallback. The gate is opened late in
 * each test, so blocked tasks stay in flight while duplicates or cancellations are applied.
 */
package com.leaf.common.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.leaf.TestSupport;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.callback.ApiCallback;
import com.leaf.component.callback.CallableCallback;
import com.leaf.component.helper.TaskRunner;
import com.leaf.component.constants.UserApi;
import com.leaf.component.http.ApiResult;
import com.leaf.component.http.ErrorCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import shopapi.ShopApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** TaskRunner -> TaskWrapper -> TaskExecutor, results on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {
    /**
     * Callbacks add to this list from other threads while the test thread polls it, hence
     * copy-on-write.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * One count, so a single countDown releases every task currently blocked in request.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    /** A task (named name) that waits for the gate, then returns its name; it logs what its callback gets. */
    private CallableCallback<String> task(final String name, final boolean waits) {
        // The same object is passed as both the Callable and the callback (see submit), so deliver
        // receives what request returns.
        return new CallableCallback<String>() {
            @Override
            public String request() throws Exception {
                if (waits) {
                    gate.await();
                }
                return name;
            }

            @Override
            public void deliver(String result) {
                events.add("result " + result);
            }

            @Override
            public void onFinish() {
                events.add("finish " + name);
            }
        };
    }

    private void submit(String group, String name, boolean waits) {
        CallableCallback<String> task = task(name, waits);
        // The task object is passed twice: once as the work and once as its callback. The name is
        // both the task's key and the label in events.
        TaskRunner.submitCallback(group, name, task, task);
    }

    @Test
    public void taskRunsInTheBackgroundAndReportsOnTheMainThread() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        CallableCallback<String> task = new CallableCallback<String>() {
            @Override
            public String request() {
                HttpConfigs.HttpConfig config = HttpConfigs.getConfig();
                // The per-task config read inside request is expected to carry the group and tag
                // given to submitCallback, here "page-run/load", while running off the main
                // thread.
                seen.add(config.group + "/" + config.tag + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
                return "done";
            }

            @Override
            public void onStart() {
                events.add("start main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void deliver(String result) {
                events.add(result + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onFinish() {
                events.add("finish main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        TaskRunner.submitCallback("page-run", "load", task, task);
        TestSupport.await(() -> events.size() == 3);
        assertEquals(Arrays.asList("page-run/load main=false"), seen);
        // All three callbacks are expected on the main thread, in the order start, result, finish.
        assertEquals(Arrays.asList("start main=true", "done main=true", "finish main=true"), events);
    }

    @Test
    public void duplicatesAreKeptReplacedOrDroppedAsTheNewTaskSays() throws Exception {
        // The first task blocks on the closed gate, so it is still in flight when the second
        // same-named task arrives.
        submit("page-dup", "same", true);
        submit("page-dup", "same", false); // TaskWrapper keeps both
        // Only the second task can finish here, because the gate is still closed.
        TestSupport.await(() -> events.contains("finish same"));
        // With a same-named task still waiting, onDuplication returning 0 is expected to leave the
        // new task unrun, and 1 to replace the waiting task.
        Task<String> dropped = duplicate(0);
        Task<String> replacing = duplicate(1);
        TaskExecutor.getInstance().enqueue(dropped);
        TaskExecutor.getInstance().enqueue(replacing);
        // The third event is the cancelled first task's "finish same". It arrives before the gate
        // opens, because the replacement cancels that task.
        TestSupport.await(() -> replacing.isDone() && events.size() == 3);
        // The dropped task never ran, so it is not done.
        assertFalse(dropped.isDone());
        assertEquals("replaced", replacing.get());
        gate.countDown();
        // the second one delivered; the waiting first one was cancelled: it only finished
        assertEquals(Arrays.asList("result same", "finish same", "finish same"), events);
    }

    @Test
    public void theDgGroupSkipsTheDuplicateCheckWhateverStringHoldsIt() throws Exception {
        // new String gives two distinct objects both equal to "dg", so the check shows the group
        // is compared by content, not by reference.
        Task<String> first = duplicate(0, new String("dg"), true);
        Task<String> second = duplicate(0, new String("dg"), false);
        TaskExecutor.getInstance().enqueue(first);
        TaskExecutor.getInstance().enqueue(second);
        // The second task completes while the first still blocks. Opening the gate then lets the
        // first return its value, despite both using action 0.
        TestSupport.await(second::isDone);
        gate.countDown();
        assertEquals("replaced", first.get());
    }

    private Task<String> duplicate(final int action) {
        // Defaults to the page-dup group with no waiting.
        return duplicate(action, "page-dup", false);
    }

    private Task<String> duplicate(final int action, final String inGroup, final boolean waits) {
        // An instance initializer sets the name and group fields. Every task built here has the
        // name "same", so tasks in one group collide.
        return new Task<String>(() -> {
            if (waits) {
                gate.await();
            }
            return "replaced";
        }) {
            {
                name = "same";
                group = inGroup;
            }

            @Override
            public int onDuplication() {
                return action;
            }
        };
    }

    @Test
    public void cancellingAGroupOrOneOfItsTasksStopsTheirResults() throws Exception {
        submit("page-c", "a", true);
        submit("page-c", "b", true);
        submit("page-other", "c", true);
        // This call with a group and a name is expected to stop only task b: its finish arrives
        // without a result, while a keeps waiting.
        TaskRunner.execute("page-c", "b");
        TestSupport.await(() -> events.contains("finish b"));
        assertFalse(events.contains("finish a"));
        // Given only the group, cancelTask stops the rest of page-c, which here is a.
        TaskRunner.cancelTask("page-c");
        TestSupport.await(() -> events.contains("finish a"));
        // Only c, in another group, is still running, so opening the gate lets it deliver its
        // result before finishing.
        gate.countDown();
        TestSupport.await(() -> events.contains("finish c"));
        assertEquals(Arrays.asList("finish b", "finish a", "result c", "finish c"), events);
    }

    @Test
    public void aFailingTaskReachesAnApiCallbackAsAFailure() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null); // HttpRequestHelper throws NetworkNotAvailableException
        ShopApiServer server = TestSupport.server();
        Map<String, Object> params = new HashMap<>();
        params.put("tele", "13900000001");
        final List<HttpResponse<String>> failures = new CopyOnWriteArrayList<>();
        TaskRunner.submitParamRequest(UserApi.verCode, params, new ApiCallback<String>() {
            @Override
            public void handleFailure(HttpResponse response) {
                failures.add(response);
            }
        });
        CallableCallback<String> plain = task("plain", false);
        // The cast selects the Callable overload. The thrown exception is expected to skip
        // deliver, so "finish plain" is the only event recorded.
        TaskRunner.submitCallback("page-f", "plain", (Callable<String>) () -> {
            throw new IllegalStateException("broken");
        }, plain);
        TestSupport.await(() -> !failures.isEmpty() && events.contains("finish plain"));
        // The failure handed to handleFailure is expected to be an ApiResult carrying the network
        // error code.
        assertEquals(ErrorCodes.ERROR_NETWORK, ((ApiResult) failures.get(0)).getCode());
        // The phone number never reaching the server shows the request failed before anything was
        // sent.
        assertFalse(server.requests.toString().contains("13900000001"));
        assertEquals(Arrays.asList("finish plain"), events);
    }
}
