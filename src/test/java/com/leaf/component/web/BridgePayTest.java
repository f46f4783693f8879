package com.leaf.component.web;

import android.content.Intent;
import android.webkit.WebView;

import com.jalsabex.supermarket.wxapi.WXPayEntryActivity;
import com.leaf.TestSupport;
import com.leaf.component.web.view.activity.WebViewActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.Callable;

import shopapi.ShopApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** wxpay and alipay: pay params from the shop API, the pay stand-ins answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BridgePayTest {
    /**
     * Exact script the page must receive when payment does not complete. The try/catch wrapper is
     * part of the expected string, so it must match the bridge's output character for character.
     */
    private static final String UNPAID = "javascript:try{pay_jump(false);}catch(e){console.error(e);};";
    private ShopApiServer server;
    private WebViewActivity activity;
    private WebView webView;

    @Before
    public void openPage() throws Exception {
        server = TestSupport.server();
        activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/order.html")).setup().get();
        webView = TestSupport.webViewOf(activity);
    }

    private void pageNavigates(String url) {
        assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    private Callable<Boolean> pageCalled(final String script) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return script.equals(Shadows.shadowOf(webView).getLastLoadedUrl());
            }
        };
    }

    @Test
    public void wechatPayAnswersUnpaidToThePage() throws Exception {
        final ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        pageNavigates("jscall://wxpay?orderid=WX" + System.nanoTime() + "&fee=9.90");
        // The pay parameters come back asynchronously, so the test polls until some activity has
        // been started instead of reading one at once.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return app.peekNextStartedActivity() != null;
            }
        });
        Intent answer = app.getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());

        answer.putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0); // an answer claiming payment is still unpaid
        // Robolectric does not deliver the WeChat answer itself, so the test launches the entry
        // activity with the intent the bridge started. The activity must finish right away after
        // reporting.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("支付失败", TestSupport.latestToast());
        assertEquals(UNPAID, Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void alipayAnswersUnpaidToThePage() throws Exception {
        // A fresh id on each run means the request-log check below can only match this test's
        // request.
        String order = "AL" + System.nanoTime();
        pageNavigates("jscall://alipay?orderid=" + order + "&fee=9.90");
        TestSupport.await(pageCalled(UNPAID));
        assertTrue(server.requests.contains("GET alipayParam/" + order));
        assertEquals("支付失败", TestSupport.latestToast());
    }

    @Test
    public void ordersTheShopRefusesAreReportedWithoutPaying() throws Exception {
        pageNavigates("jscall://wxpay?orderid=&fee=1");
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "订单号不能为空".equals(TestSupport.latestToast());
            }
        });
        // The shop's refusal is reported by the toast alone, and no WeChat request may be started.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The alipay path reports the same empty order differently: the page still gets UNPAID and
        // the failure toast. PayTask.payV2 as given here never answers 9000, whatever the order.
        pageNavigates("jscall://alipay?orderid=&fee=1");
        TestSupport.await(pageCalled(UNPAID));
        assertEquals("支付失败", TestSupport.latestToast());
    }
}
