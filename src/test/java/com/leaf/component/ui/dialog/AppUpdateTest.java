/*
 * Robolectric checks of the in-app update flow. The host app's package is given a fixed signing
 * certificate. A version event or a version check opens a CommonDialog, and clicking its last
 * button opens a DownloadProgressDialog. That dialog fetches an APK from the TestSupport server
 * into the app's external downloads folder. The device's reading of the APK's certificate, set by
 * apkSignedBy right after clickUpdate, decides between an installer intent and an error toast.
 * clickUpdate holds the server's lock while clicking, so the download can't finish before the
 * dialog is visible.
 */
package com.leaf.component.ui.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.Button;

import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.app.model.bean.VersionInfo;
import com.leaf.component.event.ModelEvent;
import com.leaf.component.helper.AppHelper;
import com.leaf.component.helper.DialogHelper;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.net.api.response.ApiTokenResult;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Version notice -> update dialog -> download with progress -> signature check -> installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * Certificate installed on the app itself; an APK reported with this certificate passes the
     * check, any other fails it.
     */
    private static final Signature SHOP_CERT = new Signature(new byte[]{1, 2, 3, 4});

    private FragmentActivity page;
    private ShadowPackageManager packages;

    @Before
    public void openPageOfAnAppSignedByTheShop() {
        page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/home.html")).setup().get();
        packages = Shadows.shadowOf(page.getPackageManager());
        // Edits the package info the shadow manager hands out, so the app reports SHOP_CERT as its
        // own signature.
        packages.getInternalMutablePackageInfo(page.getPackageName()).signatures = new Signature[]{SHOP_CERT};
    }

    /**
     * Clicks the update dialog's button with this text; returns the download dialog it opened. The
     * shop answers (its file handler holds the server's lock) once the dialog is on screen, as the
     * dialog only dismisses itself while visible.
     */
    private DownloadProgressDialog clickUpdate(String text) throws Exception {
        // Drains the main looper so the notice posted by the event or the helper is attached
        // before it is looked up.
        ShadowLooper.idleMainLooper();
        Fragment notice = page.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
        ViewGroup buttons = (ViewGroup) notice.getView().findViewById(R.id.dialog_buttons);
        // The update button is taken as the last child of the button row. Its text is asserted so
        // that picking the wrong button fails at once.
        Button update = (Button) buttons.getChildAt(buttons.getChildCount() - 1);
        assertEquals(text, update.getText().toString());
        synchronized (TestSupport.server()) {
            update.performClick();
            page.getSupportFragmentManager().executePendingTransactions(); // the download starts here
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The download dialog is found by type, not by tag; the first DownloadProgressDialog
            // found is returned.
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DownloadProgressDialog) {
                    assertTrue(fragment.isVisible());
                    return (DownloadProgressDialog) fragment;
                }
            }
        }
        // Reached when no DownloadProgressDialog was added after the click.
        throw new AssertionError("no download dialog");
    }

    /** The device's reading of the downloaded APK's certificate. */
    private void apkSignedBy(DownloadProgressDialog dialog, Signature cert) {
        // Builds the package info the shadow manager will return for the archive path, which is
        // the dialog's fileName under the external downloads directory where the APK is saved.
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{cert};
        File apk = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), dialog.fileName);
        packages.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    /**
     * Polls until the dialog is no longer added; it closes on success and on failure alike.
     */
    private static void awaitClosed(final DownloadProgressDialog dialog) throws Exception {
        TestSupport.await(() -> !dialog.isAdded());
    }

    @Test
    public void versionNoticeDownloadsTheShopApkAndOpensTheInstaller() throws Exception {
        // 1572864 bytes is 1.5 × 1048576, which the dialog is expected to show as "1.50M".
        byte[] apk = new byte[1572864];
        Arrays.fill(apk, (byte) 7);
        VersionInfo info = new VersionInfo();
        info.versionDesc = "Faster checkout";
        // putFile stores the bytes on the test server and returns the URL that serves them.
        info.versionHerf = TestSupport.server().putFile("shop-update.apk", apk);
        // Posting a ModelEvent that carries VersionInfo opens the notice directly, with no version
        // comparison.
        EventBusHelper.post(new ModelEvent(info));

        DownloadProgressDialog dialog = clickUpdate("立即更新");
        apkSignedBy(dialog, SHOP_CERT);
        awaitClosed(dialog);
        // When the download completes, the progress bar reads 100.
        assertEquals(100, dialog.progressBar.getProgress());
        assertEquals("1.50M", dialog.totalDownload.getText().toString());
        Intent install = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent points at a file holding exactly the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void versionCheckOffersNewerVersionsAndRefusesAForeignSignature() throws Exception {
        ApiTokenResult older = new ApiTokenResult();
        // An older version with the first flag true gives the "already latest" toast and no
        // dialog.
        older.versionCode = AppHelper.getVersionCode() - 1;
        DialogHelper.showVersionDialog(page, older, true);
        ShadowLooper.idleMainLooper();
        assertEquals("已经是最新版", TestSupport.latestToast());
        assertNull(page.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));
        older.versionCode = AppHelper.getVersionCode(); // the installed version is current too
        DialogHelper.showVersionDialog(page, older, false);
        ShadowLooper.idleMainLooper();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));

        ApiTokenResult newer = new ApiTokenResult();
        newer.versionCode = AppHelper.getVersionCode() + 1;
        newer.description = "Bug fixes";
        // Three bytes are enough because the certificate the check reads comes from apkSignedBy,
        // not from the file.
        newer.downloadUrl = TestSupport.server().putFile("foreign.apk", new byte[]{9, 9, 9});
        DialogHelper.showVersionDialog(page, newer, false);
        DownloadProgressDialog dialog = clickUpdate("立即更新");
        apkSignedBy(dialog, new Signature(new byte[]{6, 6, 6}));
        awaitClosed(dialog);
        // A certificate mismatch gives the verification toast, and no installer is started.
        assertEquals("安装包校验错误,请卸载后安装...", TestSupport.latestToast());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        ApiTokenResult update = new ApiTokenResult();
        update.versionCode = AppHelper.getVersionCode() + 1;
        // fileUrl names a file that was never put, so the server can't serve it and the download
        // fails.
        update.downloadUrl = TestSupport.server().fileUrl("missing.apk");
        DialogHelper.showVersionDialog(page, update, false);
        DownloadProgressDialog dialog = clickUpdate("立即更新");
        awaitClosed(dialog);
        assertEquals("下载失败,请稍后重试...", TestSupport.latestToast());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }
}
