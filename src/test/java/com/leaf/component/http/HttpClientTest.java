/*
 * Sends real HTTP requests through the app's helpers to a local shop test server or to raw
 * sockets, then checks what reaches callbacks and return values. Covers a form POST and a GET with
 * parsed data, the server's refusal message shown as a toast, network and parse failures mapped to
 * error codes, cancelling a request when its page is destroyed, the request line each method
 * sends, and group cancellation in OkHttpExecutor. Raw ServerSocket listeners let tests read the
 * request line or hold a request open without answering.
 */
package com.leaf.component.http;

import android.content.Intent;

import com.leaf.TestSupport;
import com.leaf.app.model.bean.WxPayRequest;
import com.leaf.common.http.BaseHttpTask;
import com.leaf.common.http.HttpResponse;
import com.leaf.common.http.RequestMethod;
import com.leaf.common.http.okhttp.OkHttpExecutor;
import com.leaf.component.callback.ApiCallback;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.constants.UserApi;
import com.leaf.component.helper.HttpRequestHelper;
import com.leaf.component.helper.TaskRunner;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import shopapi.ShopApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Requests through TaskRunner / HttpRequestHelper -> OkHttpExecutor -> JsonResponseParser. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Success and failure go into the same list, so tests check isSuccess or the error code on the
     * entry they get.
     */
    private static <T> ApiCallback<T> into(final List<HttpResponse<T>> got) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(HttpResponse<T> response) {
                got.add(response);
            }

            @Override
            public void handleFailure(HttpResponse response) {
                got.add(response);
            }
        };
    }

    @Test
    public void postFormAndGetReachTheShopApiAndParseTheData() throws Exception {
        ShopApiServer server = TestSupport.server();
        // nanoTime modulo 10000 varies the number between runs, so the server's log entry checked
        // below is known to come from this run.
        String tele = "1380000" + (System.nanoTime() % 10000);
        Map<String, Object> params = new HashMap<>();
        params.put("tele", tele);
        final List<HttpResponse<String>> code = new CopyOnWriteArrayList<>();
        TaskRunner.submitParamRequest(UserApi.verCode, params, into(code));
        TestSupport.await(() -> !code.isEmpty());
        assertTrue(code.get(0).isSuccess());
        // The verCode response data is expected to echo the phone number that was sent.
        assertEquals(tele, code.get(0).getData());
        assertTrue(server.requests.contains("POST verCode tele=" + tele));

        final List<HttpResponse<WxPayRequest>> pay = new CopyOnWriteArrayList<>();
        // The server is expected to receive this as GET payParam/order-7.
        TaskRunner.submitModelRequest(() -> "pay-page", HttpRequest.create(UserApi.payParam).setUrl("order-7"), into(pay));
        TestSupport.await(() -> !pay.isEmpty());
        assertTrue(server.requests.contains("GET payParam/order-7"));
        // The response data is expected to parse into a WxPayRequest bean.
        assertTrue(pay.get(0).getData().prepayid.startsWith("wx"));
    }

    @Test
    public void serverRefusalReachesTheCallbackWithTheServersMessage() throws Exception {
        TestSupport.server();
        // Empty params and an ApiCallback with no overrides: the default failure handling is
        // expected to show the server's message as a toast.
        TaskRunner.submitParamRequest(UserApi.verCode, new HashMap<String, Object>(), new ApiCallback<String>() {
        });
        TestSupport.await(() -> TestSupport.latestToast() != null);
        assertEquals("手机号不能为空", TestSupport.latestToast());
    }

    @Test
    public void noServerOrAnUnreadableReplyGiveFailures() throws Exception {
        // Binding port 0 and then closing the socket yields a local port with nothing listening,
        // so the POST below fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        HttpResponse none = HttpRequestHelper.requestWithData(
                RequestBuilder.post("http://127.0.0.1:" + closed.getLocalPort() + "/app/apiNew/verCode"), null);
        // A connection failure is expected to map to ERROR_NETWORK and carry the network error
        // message.
        assertEquals(ErrorCodes.ERROR_NETWORK, ((ApiResult) none).getCode());
        assertEquals("网络异常", none.getErrorMessage());

        String page = TestSupport.server().putFile("page.html", "<html>shop</html>".getBytes("UTF-8"));
        // An HTML page is not JSON, so reading it is expected to give ERROR_DATA_PARSE, as the
        // direct parser calls below also do.
        HttpResponse garbage = HttpRequestHelper.requestWithData(RequestBuilder.get(page, String.class), null);
        assertEquals(ErrorCodes.ERROR_DATA_PARSE, ((ApiResult) garbage).getCode());
        assertEquals(ErrorCodes.ERROR_DATA_PARSE, ((ApiResult) new ErrorAwareParser().parse("<html>shop</html>", Object.class)).getCode());
        // The JSON literal null also counts as a parse error, not as empty data.
        assertEquals(ErrorCodes.ERROR_DATA_PARSE, ((ApiResult) new ErrorAwareParser().parse("null", Object.class)).getCode());
        assertEquals(ErrorCodes.ERROR_DATA_PARSE, ((ApiResult) new RawResponseParser().parse("<html>shop</html>", WxPayRequest.class)).getCode());
    }

    @Test
    public void destroyingThePageCancelsItsRequestInFlight() throws Exception {
        // A loopback listener that never writes a response. The 10-second timeout bounds accept
        // below, so a request that never arrives fails the test instead of hanging it.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        silent.setSoTimeout(10000);
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/home.html")).setup();
        final List<HttpResponse<Object>> returned = new CopyOnWriteArrayList<>();
        final List<HttpResponse<Object>> delivered = new CopyOnWriteArrayList<>();
        final List<Boolean> finished = new CopyOnWriteArrayList<>();
        // The request is tied to the page's value, which lets destroying the page cancel it.
        TaskRunner.submitApiCallable(page.get().getValue(), "slow", new CallableApiCallback<Object>() {
            @Override
            public HttpResponse<Object> request() {
                HttpResponse<Object> response = HttpRequestHelper.requestWithData(
                        RequestBuilder.post("http://127.0.0.1:" + silent.getLocalPort() + "/slow"), Collections.emptyMap());
                returned.add(response);
                return response;
            }

            @Override
            public void deliverResult(Object result) {
                delivered.add((HttpResponse<Object>) result);
            }

            @Override
            public void onFinish() {
                finished.add(true);
            }
        });
        // Returns once the request's connection arrives, so the request is in flight before the
        // page is destroyed.
        Socket call = silent.accept(); // the request is on the wire and never answered
        // Destroying the page while the call waits is expected to make request return a
        // network-error response and run onFinish, without calling deliverResult.
        page.pause().stop().destroy();
        TestSupport.await(() -> !returned.isEmpty() && !finished.isEmpty());
        assertEquals("网络异常", returned.get(0).getErrorMessage());
        assertTrue(delivered.isEmpty());
        // The accepted socket is closed only after the checks, so the call ended because it was
        // cancelled, not because the server side closed.
        call.close();
        silent.close();
    }

    /** The request line that a request built with method and params sends. */
    private static String requestLine(RequestMethod method, Map<String, Object> params) throws Exception {
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        RequestBuilder builder = RequestBuilder.post("http://127.0.0.1:" + listener.getLocalPort() + "/list");
        // The builder is created as POST, and reflection swaps only its private method field,
        // keeping the URL and params the same.
        Field field = RequestBuilder.class.getDeclaredField("method");
        field.setAccessible(true);
        field.set(builder, method);
        // The request runs on its own thread because this thread must accept the connection.
        // readLine returns the first line, such as "PUT /list HTTP/1.1".
        new Thread(() -> HttpRequestHelper.requestWithData(builder, params)).start();
        try (Socket call = listener.accept()) {
            return new BufferedReader(new InputStreamReader(call.getInputStream())).readLine();
        } finally {
            listener.close();
        }
    }

    @Test
    public void eachMethodKeepsItsPathAndQueryValuesArriveWhole() throws Exception {
        Map<String, Object> params = new HashMap<>();
        // The value contains a space, &, = and non-ASCII characters. Unencoded, the & and = would
        // split it into a separate c parameter.
        params.put("q", "a b&c=d \u4f60\u597d");
        String get = requestLine(RequestMethod.Get, params);
        Map<String, String> query = new HashMap<>();
        // Takes the target from "GET /list?q=... HTTP/1.1", splits the query on & and =, and
        // URL-decodes each value.
        for (String pair : get.split(" ")[1].split("\\?")[1].split("&")) {
            query.put(pair.split("=")[0], URLDecoder.decode(pair.split("=")[1], "UTF-8"));
        }
        assertEquals("a b&c=d \u4f60\u597d", query.get("q"));
        // The absence of a c key shows that & and = were encoded inside q.
        assertNull(query.get("c"));
        // PUT is expected to carry its params outside the request line, leaving the path without a
        // query.
        assertEquals("PUT /list HTTP/1.1", requestLine(RequestMethod.Put, params));
        assertTrue(requestLine(RequestMethod.Delete, params).startsWith("DELETE /list?q="));
    }

    /** A request held until cancelled; its cancel returns only once the request has left the executor. */
    private static class HeldTask extends BaseHttpTask {
        /**
         * running is released when readBody starts, cancelled when cancelCall is called, and left
         * once executeTagged has returned on the task's thread.
         */
        final CountDownLatch running = new CountDownLatch(1);
        final CountDownLatch cancelled = new CountDownLatch(1);
        final CountDownLatch left = new CountDownLatch(1);

        HeldTask() {
            super(HttpRequest.create(RequestBuilder.post("/held")));
        }

        @Override
        protected void cancelCall() {
            cancelled.countDown();
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected String readBody() throws Exception {
            running.countDown();
            cancelled.await();
            // Once released by cancelCall, readBody fails the way a cancelled call does.
            throw new java.io.IOException("Canceled");
        }
    }

    @Test
    public void cancellingAGroupWhileItsRequestsEndReachesEachOfThem() throws Exception {
        OkHttpExecutor executor = new OkHttpExecutor(new JsonResponseParser());
        List<HeldTask> tasks = new CopyOnWriteArrayList<>();
        for (String tag : new String[]{"a", "b"}) {
            HeldTask task = new HeldTask();
            tasks.add(task);
            new Thread(() -> {
                executor.executeTagged(task, "page-held", tag);
                task.left.countDown();
            }).start();
            // Waits until each task is inside readBody before starting the next, so both are in
            // flight when the group is cancelled.
            task.running.await();
        }
        executor.cancelGroup("page-held");
        for (HeldTask task : tasks) {
            // A count of 0 means cancelCall was called on that task, so cancelGroup reached each
            // one even though both were ending during the cancel.
            assertEquals(0, task.cancelled.getCount());
        }
    }
}
