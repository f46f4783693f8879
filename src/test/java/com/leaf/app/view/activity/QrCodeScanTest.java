/*
 * Tests the QR scanner activity without a camera: codes are generated with zxing's QRCodeWriter
 * and fed in either as a camera decode result or as a PNG picked from the album. On the camera
 * path the test decodes a grey frame itself and passes the Result to handleDecodeResult. It then
 * checks the beep, routing by content (web page, APK link opened outside, plain text in a dialog)
 * and whether the scanner closes. The album path clicks the toolbar button and answers the picker
 * with a file URI; native graphics and the RealMediaImages shadow keep the file's pixels. One test
 * withholds the camera permission at launch and grants it later.
 */
package com.leaf.app.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Camera scan -> beep -> result routes, and scan of an album picture. Pictures keep
 * their pixels only in native graphics (4.18.1 defaults to legacy), and only when MediaStore's
 * real getBitmap runs (Robolectric's own shadow answers a blank bitmap).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = QrCodeScanTest.RealMediaImages.class)
public class QrCodeScanTest {

    /**
     * Shadow that sends getBitmap through to the framework method, so the picked file is actually
     * read and decoded.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // @Direct reaches the real static method instead of re-entering this shadow, which
            // would recurse.
            return reflector(MediaImages.class).getBitmap(resolver, uri);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaImages {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }

    @Before
    public void deviceWithCameraAndSound() {
        // Every test starts with the camera granted; the permission test revokes it itself.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Any media source reports a 300 ms duration and no preparation delay, so the beep can be
        // prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Opens the scanner; the device then reports its preview surface. */
    private static QrCodeActivity open(Intent intent) {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        // Robolectric creates no real surface, so the callback the device would send is called by
        // hand.
        activity.surfaceCreated(preview.getHolder());
        return activity;
    }

    private static BitMatrix qrCode(String text) throws Exception {
        // The loops below use the matrix's own width and height rather than assuming 240.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
    }

    /** The decode thread's part: a camera frame (grey plane) showing the code, decoded by zxing. */
    private static QrCodeActivity cameraScan(Intent intent, String text) throws Exception {
        QrCodeActivity activity = open(intent);
        BitMatrix code = qrCode(text);
        // One luminance byte per pixel, row-major: the plane is width times height bytes.
        byte[] frame = new byte[code.getWidth() * code.getHeight()];
        for (int i = 0; i < frame.length; i++) {
            // Index i maps to x = i % width and y = i / width; for width 240, i = 481 gives x 1, y
            // 2. A set module is black (0), others white (255).
            frame[i] = (byte) (code.get(i % code.getWidth(), i / code.getWidth()) ? 0 : 255);
        }
        // The crop covers the whole plane (offset 0, full size), and false means no horizontal
        // flip.
        Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                frame, code.getWidth(), code.getHeight(), 0, 0, code.getWidth(), code.getHeight(), false))));
        // Hands the result over as the decode thread would, then idles so the posted beep, start
        // and finish run.
        activity.handleDecodeResult(result, null);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void cameraScanBeepsAndOpensTheUrl() throws Exception {
        QrCodeActivity activity = cameraScan(new Intent(), "http://127.0.0.1:1/goods/1.html");
        assertTrue(activity.mediaPlayer.isPlaying());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/goods/1.html", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void apkLinksOpenOutsideAndOtherTextShowsInADialog() throws Exception {
        // An upper-case .APK suffix still routes as an APK link, so the activity's suffix check
        // ignores case.
        QrCodeActivity apk = cameraScan(new Intent(), "https://127.0.0.1:1/shop.APK");
        Intent view = Shadows.shadowOf(apk).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://127.0.0.1:1/shop.APK", view.getDataString());
        assertTrue(apk.isFinishing());

        // Text that is not a link opens the result dialog; pressing its button closes the dialog
        // but not the scanner.
        QrCodeActivity text = cameraScan(new Intent(), "coupon 2024");
        Fragment dialog = text.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
        assertEquals("coupon 2024", ((TextView) dialog.getView().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("扫描结果", ((TextView) dialog.getView().findViewById(R.id.dialog_title)).getText().toString());
        ((ViewGroup) dialog.getView().findViewById(R.id.dialog_buttons)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(text.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));
        assertFalse(text.isFinishing());
    }

    @Test
    public void cameraStartsOnceThePermissionAskedAtFirstLaunchIsGranted() throws Exception {
        // Denied before setup, so the activity asks for the camera during its start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<QrCodeActivity> controller = Robolectric.buildActivity(QrCodeActivity.class, new Intent()).setup();
        QrCodeActivity activity = controller.get();
        assertEquals(Manifest.permission.CAMERA, Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A surface arriving while the request is pending must not close the scanner.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.preview_view)).getHolder()); // while asking
        assertFalse(activity.isFinishing());

        // Pause and resume follow the real sequence around the system permission dialog.
        controller.pause(); // the permission dialog is up; the user grants
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is recorded on the application before the callback, so a permission check
        // inside it also sees it.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        assertNotNull(activity.getHandler()); // the camera and its preview run
    }

    /** Clicks the album button and answers the picker with a PNG file of the given pixels. */
    private static QrCodeActivity albumScan(Intent intent, Bitmap picture) throws Exception {
        QrCodeActivity activity = open(intent);
        ViewGroup right = (ViewGroup) activity.findViewById(R.id.toolbar_right);
        // The album button is the last child on the toolbar's right side; adding buttons after it
        // changes which one is clicked.
        right.getChildAt(right.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // nanoTime in the name keeps files from separate calls apart in one cache directory.
        File png = new File(activity.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the modules survive exactly; the quality value is ignored for
            // PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the file URI to the activity's result handling as if the picker
        // had returned.
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void albumPictureIsDecodedAndReturnedToTheCaller() throws Exception {
        BitMatrix code = qrCode("ORDER-7731");
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Opaque black for set modules, opaque white otherwise, in ARGB.
            pixels[i] = code.get(i % code.getWidth(), i / code.getWidth()) ? 0xff000000 : 0xffffffff;
        }
        Bitmap picture = Bitmap.createBitmap(pixels, code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        // Both album tests pass an empty from extra; with it the decoded text goes back to the
        // caller in the data extra.
        QrCodeActivity activity = albumScan(new Intent().putExtra("from", ""), picture);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("ORDER-7731", Shadows.shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void pictureWithoutACodeIsReported() throws Exception {
        // A plain white bitmap holds no code, so decoding fails, a toast shows and the scanner
        // stays open.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        QrCodeActivity activity = albumScan(new Intent().putExtra("from", ""), blank);
        assertEquals("没有扫描出结果，可能不是有效的二维码/条码", TestSupport.latestToast());
        assertFalse(activity.isFinishing());
    }
}
