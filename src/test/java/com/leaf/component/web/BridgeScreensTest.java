package com.leaf.component.web;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.app.view.activity.LoginActivity;
import com.leaf.app.view.activity.QrCodeActivity;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.ui.dialog.ImagePreviewDialog;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Bridge actions that open screens: login, openurl, scan, setBtn, image long-press. */
@RunWith(RobolectricTestRunner.class)
public class BridgeScreensTest {
    private WebViewActivity activity;
    private WebView webView;

    @Before
    public void openPage() throws Exception {
        TestSupport.server();
        activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/home.html")).setup().get();
        webView = TestSupport.webViewOf(activity);
    }

    private void pageNavigates(String url) {
        assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    /**
     * Builds the wrapper the bridge puts around each callback it runs in the page, so expected
     * strings can be written as the bare call.
     */
    private static String script(String call) {
        return "javascript:try{" + call + ";}catch(e){console.error(e);};";
    }

    @Test
    public void loginOpensTheLoginScreenAndThenTheRedirectPage() throws Exception {
        // Makes an 11-digit phone number starting with 139 that differs between runs. floorMod
        // keeps the remainder in 0..99999999 even for a negative nanoTime, and %08d pads it. For
        // example, 12345678901 gives 45678901 and the number 13945678901.
        String phone = String.format("139%08d", Math.floorMod(System.nanoTime(), 100000000L));
        TestSupport.server().addUser(phone, "secret1");
        // The redirect is url-encoded inside the jscall url. The last assertion expects it decoded
        // and loaded once login returns.
        pageNavigates("jscall://login&redirect_uri=http%3A%2F%2F127.0.0.1%3A1%2Fcart.html");
        // Peeked so the request stays queued; its intent is kept to pair with the login result
        // below.
        Intent request = Shadows.shadowOf(activity).peekNextStartedActivityForResult().intent;
        final LoginActivity login = (LoginActivity) TestSupport.startNext(activity);

        ((EditText) login.findViewById(R.id.accountEt)).setText(phone);
        ((EditText) login.findViewById(R.id.psdEt)).setText("secret1");
        login.findViewById(R.id.submit).performClick();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        ShadowActivity shadowLogin = Shadows.shadowOf(login);
        // Hands the login screen's result back to the page activity, which then loads the redirect
        // url.
        Shadows.shadowOf(activity).receiveResult(request, shadowLogin.getResultCode(), shadowLogin.getResultIntent());
        assertEquals("http://127.0.0.1:1/cart.html", Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void openUrlOpensTheLinkInANewPage() throws Exception {
        pageNavigates("jscall://openurl&url=http%3A%2F%2F127.0.0.1%3A1%2Fgoods.html%3Fid%3D7");
        WebViewActivity next = (WebViewActivity) TestSupport.startNext(activity);
        WebView nextView = TestSupport.webViewOf(next);
        assertEquals("http://127.0.0.1:1/goods.html?id=7", Shadows.shadowOf(nextView).getLastLoadedUrl());
    }

    @Test
    public void scanSendsTheScannedTextBack() throws Exception {
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Called through the registered interface instead of a url. The last argument names the
        // page function that receives the scan result.
        JsBridge jscall = (JsBridge) Shadows.shadowOf(webView).getJavascriptInterface("jscall");
        jscall.callNative(null, "scan", null, "onScanned");
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).peekNextStartedActivityForResult();
        QrCodeActivity scanner = (QrCodeActivity) TestSupport.startNext(activity);

        // Draws a real QR code for the text into a bitmap, black for each set module, so
        // decodeBitmap has to actually decode it.
        BitMatrix code = new QRCodeWriter().encode("coupon-42", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        scanner.decodeBitmap(bitmap);
        assertTrue(scanner.isFinishing());
        ShadowActivity shadowScanner = Shadows.shadowOf(scanner);
        Shadows.shadowOf(activity).receiveResult(request.intent, shadowScanner.getResultCode(), shadowScanner.getResultIntent());
        // A successful scan answers code 0 with the decoded text as data.
        assertEquals(script("onScanned({\"code\":0,\"data\":\"coupon-42\",\"msg\":\"success\"})"),
                Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void setBtnPutsButtonsOnTheHeadBarThatCallThePage() {
        JsBridge jscall = (JsBridge) Shadows.shadowOf(webView).getJavascriptInterface("jscall");
        // The argument is a JSON array of buttons. Each entry's text becomes the label and its
        // clickEvent becomes the page function called on tap, so one entry gives one child view.
        jscall.callNative(null, "setBtn", "[{\"text\":\"Cart\",\"clickEvent\":\"openCart\"}]", null);
        ViewGroup right = (ViewGroup) activity.findViewById(R.id.toolbar_right);
        assertEquals(1, right.getChildCount());
        TextView button = (TextView) right.getChildAt(0);
        assertEquals("Cart", button.getText().toString());

        button.performClick();
        assertEquals(script("openCart({\"code\":0,\"msg\":\"success\"})"), Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    /** Long-presses the image and taps a row of the menu (0 save, 1 view). */
    private void longPressImageAndPick(int row) {
        // The long-press listener reads the WebView's hit-test result, so that result is first set
        // to an image at a known url.
        Shadows.shadowOf(webView).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://127.0.0.1:1/a.jpg"));
        Shadows.shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        // The menu is a DialogFragment, which is only added once the main looper runs; the same
        // holds after the item click.
        ShadowLooper.idleMainLooper();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
        ListView items = (ListView) menu.getDialog().findViewById(R.id.dialog_list);
        assertEquals("保存图片", items.getAdapter().getItem(0));
        assertEquals("查看原图", items.getAdapter().getItem(1));
        items.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void longPressOnAnImageSavesItOrShowsIt() {
        longPressImageAndPick(0);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());
        ShadowDownloadManager.ShadowRequest saved = Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(0));
        assertEquals("http://127.0.0.1:1/a.jpg", saved.getUri().toString());
        // The image is saved under the public Pictures directory, with the last segment of its url
        // as the file name.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.jpg"),
                new File(saved.getDestination().getPath()));

        // A second long-press opens the menu again. Row 1 shows the image in a preview dialog
        // instead of downloading it.
        longPressImageAndPick(1);
        DialogFragment preview = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ImagePreviewDialog.TAG);
        assertTrue(preview.getDialog().isShowing());
        assertNotNull(preview.getDialog().findViewById(R.id.bigimage));
    }
}
