package com.leaf.component.web;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;

import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.component.imgselect.model.Image;
import com.leaf.component.imgselect.view.activity.ImageSelectorActivity;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** selectPic -> camera or album -> Base64 -> showImg, and page file inputs and download links. */
@RunWith(RobolectricTestRunner.class)
public class BridgeFilesTest {
    /**
     * Opened fresh before each test, together with its web view.
     */
    private WebViewActivity activity;
    private WebView webView;

    @Before
    public void openPage() {
        activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/profile.html")).setup().get();
        webView = TestSupport.webViewOf(activity);
    }

    /** The page asks for a picture and the user taps a row of the chooser (0 camera, 1 album). */
    private ShadowActivity.IntentForResult selectPic(int row) {
        // Feeds the bridge URL to the web view client the way a page navigation would.
        Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "jscall://selectPic");
        ShadowLooper.idleMainLooper();
        CommonDialog chooser = (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
        ((ListView) chooser.getDialog().findViewById(R.id.dialog_list)).performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        // The activity the row's click started for result.
        return Shadows.shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The page must get the picture as Base64 in showImg. */
    private void expectShowImg(byte[] picture) throws Exception {
        // The expected call wraps the Base64 data in JSON with code 0. The data ends with a line
        // break written as \n inside the JavaScript string; java.util's encoder adds none, so it
        // is appended here.
        final String expected = "javascript:try{showImg({\"code\":0,\"data\":\""
                + Base64.getEncoder().encodeToString(picture) + "\\n\",\"msg\":\"success\"});}catch(e){console.error(e);};";
        // Polls because the URL is loaded some time after the result is delivered.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(Shadows.shadowOf(webView).getLastLoadedUrl());
            }
        });
    }

    @Test
    public void selectPicSendsTheCameraOrAlbumPictureAsBase64() throws Exception {
        // Registers a camera activity that answers ACTION_IMAGE_CAPTURE in the default category,
        // so the camera row finds a handler.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);

        ShadowActivity.IntentForResult photo = selectPic(0);
        // Only the low 16 bits are compared; a request started by a support fragment carries extra
        // bits above them.
        assertEquals(102, photo.requestCode & 0xffff);
        // Bytes framed by JPEG start and end markers; they are copied and compared, never decoded.
        byte[] shot = {(byte) 0xFF, (byte) 0xD8, 'c', 'a', 'm', (byte) 0xFF, (byte) 0xD9};
        // Writes the shot to the file URI the capture intent passed in EXTRA_OUTPUT, as a camera
        // app would.
        Files.write(Paths.get(((Uri) photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), shot);
        Shadows.shadowOf(activity).receiveResult(photo.intent, Activity.RESULT_OK, null);
        // The camera result is also announced with this toast text.
        assertEquals("REQUEST_FOR_CAMERA", TestSupport.latestToast());
        expectShowImg(shot);

        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 'l', 'e', 'a', 'f', (byte) 0xFF, (byte) 0xD9};
        // nanoTime in the name keeps the file unique across runs.
        File file = new File(activity.getCacheDir(), "album-" + System.nanoTime() + ".jpg");
        Files.write(file.toPath(), picture);
        ShadowActivity.IntentForResult album = selectPic(1);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(101, album.requestCode & 0xffff);
        // The album result carries the chosen file as the intent's data URI.
        Shadows.shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        expectShowImg(picture);
    }

    @Test
    public void fileInputGetsTheChosenImage() {
        // Array holder so the anonymous callback can store the value it receives.
        final Uri[][] chosen = {null};
        Shadows.shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is served by ImageSelectorActivity, started for result.
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The result puts the picked Image list under "data"; the page receives a file URI built
        // from each path.
        Intent result = new Intent().putParcelableArrayListExtra("data",
                new ArrayList<>(Collections.singletonList(new Image(7, "/sdcard/DCIM/a.jpg", null, 0, 0))));
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertArrayEquals(new Uri[]{Uri.fromFile(new File("/sdcard/DCIM/a.jpg"))}, chosen[0]);
    }

    @Test
    public void cancelledFileInputGetsNullAndDownloadsGoToTheirApps() {
        final boolean[] answered = {false};
        Shadows.shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            public void onReceiveValue(Uri[] value) {
                answered[0] = value == null;
            }
        }, null);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // After a cancel, the page callback gets null rather than being left waiting.
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(true, answered[0]);

        // A PDF link is handed to other apps through ACTION_VIEW on the same URL.
        Shadows.shadowOf(webView).getDownloadListener().onDownloadStart("http://127.0.0.1:1/manual.pdf",
                "ua", null, "application/pdf", 100);
        Intent view = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:1/manual.pdf", view.getDataString());

        // An APK link instead becomes a DownloadManager request; exactly one is counted.
        Shadows.shadowOf(webView).getDownloadListener().onDownloadStart("http://127.0.0.1:1/shop.apk",
                "ua", null, "application/vnd.android.package-archive", 100);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());
    }
}
