/*
 * Scans QR codes from the live camera or from a gallery image and acts on the decoded text. Camera
 * permission gates initScanner. Opening the camera needs both a live surface (hasSurface) and
 * permission, and happens in surfaceCreated or onResume; onPause stops the capture handler and
 * closes the driver. Camera results arrive in handleDecodeResult, while album picks go through
 * onActivityResult and decodeBitmap. Both paths end in handleScanText, which returns the text to a
 * caller, opens a link, or shows it in a dialog.
 */
package com.leaf.app.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.cdi.injection.ActivityComponent;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.helper.AppUtils;
import com.leaf.component.helper.ToastUtils;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.web.view.activity.WebViewActivity;
import com.zxing.BitmapLuminanceSource;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫描界面
 */
public class QrCodeActivity extends BaseTitleActivity implements SurfaceHolder.Callback {
    /**
     * Request code for the camera permission prompt, matched in handlePermissionResult.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Beep volume on MediaPlayer's 0.0 to 1.0 scale, applied to both channels in initBeep.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration length in milliseconds for each successful camera scan.
     */
    private static final long VIBRATE_MILLIS = 200L;

    @Bind(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @Bind(R.id.capture_scan_line)
    ImageView mQrLineView;
    /**
     * Created in initCamera once the driver opens and set back to null in onPause. It is null
     * between those points, so getHandler can return null.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * True while the preview surface exists. It lets onResume open the camera at once instead of
     * waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Together with characterSet, only ever set to null here; both are passed as they are to
     * CaptureActivityHandler.
     */
    private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Created only in initScanner, so it stays null if permission is refused; onDestroy checks for
     * that.
     */
    private InactivityTimer inactivityTimer;
    /**
     * Prepared once by initBeep and released in onDestroy. It is null when beeping was off at
     * first setup or loading the sound failed.
     */
    MediaPlayer mediaPlayer;
    /**
     * Recomputed on every resume; false whenever the ringer is not in normal mode, so silent and
     * vibrate modes get no beep.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Request code checked in onActivityResult together with RESULT_OK before an album image is
     * decoded.
     */
    final int ALBUM_REQUEST_CODE = 1;
    /**
     * The "from" extra. Any non-null value makes handleScanText hand the text back to the caller
     * instead of acting on it.
     */
    private String source;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected int getTitleId() {
        return R.string.title_qr_code;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("from");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without camera permission, scanner setup waits for onRequestPermissionsResult; with it,
        // setup runs now.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else {
            initScanner();
        }
    }

    private void initScanner() {
        // Sets up the shared CameraManager that initCamera and onPause later reach through
        // CameraManager.get().
        CameraManager.init(this);
        // The album button is added only here, so it appears only once camera permission is held.
        addHeadButton(R.drawable.ic_qr_album, new AlbumClickListener(this));
        // Width stays at scale 1 while height goes from 0.6 to 1.5 about the top-left pivot,
        // restarting every 1400 ms without end, so the line sweeps downward.
        ScaleAnimation scanAnim = new ScaleAnimation(1, 1, 0.6f, 1.5f);
        scanAnim.setRepeatCount(Animation.INFINITE);
        scanAnim.setRepeatMode(Animation.RESTART);
        scanAnim.setInterpolator(new LinearInterpolator());
        scanAnim.setDuration(1400);
        mQrLineView.startAnimation(scanAnim);
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) this.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that survived the pause is used right away. Otherwise the callback is
        // registered and surfaceCreated opens the camera.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push buffers are what camera preview needs on old Android versions; newer ones set
            // the type themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Any ringer mode other than normal turns the beep off for this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // initBeep builds the player only if beeping is on and none exists yet.
        initBeep();
        // Vibration is switched on again on every resume; nothing in this class turns it off.
        vibrate = true;

    }

    protected void requestCameraPermission() {
        // Asks only when permission is missing, using the same request code so the answer reaches
        // handlePermissionResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty grantResults array, as when the prompt is interrupted, counts as refusal:
            // the user gets a toast and the screen closes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initScanner();
            } else {
                ToastUtils.showToast("没有访问相机的权限，请打开访问权限再试");
                finish();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped and dropped before the driver closes. Because captureHandler is
        // then null, the next initCamera builds a fresh one.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    /**
     * 处理扫描结果
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        // Resets the inactivity timer and gives feedback before acting on the text. Afterwards the
        // handler is asked to restart the preview for the next scan, even if handleScanText has
        // already finished the activity.
        inactivityTimer.onActivity();

        playBeepAndVibrate();
        handleScanText(rawResult.getText());
        captureHandler.sendEmptyMessage(R.id.restart_preview);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // An IOException only logs and returns, leaving no handler, so nothing decodes. A
            // RuntimeException is treated as missing camera access: the user is told and the
            // screen closes.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            PrefGroups.defaultLogger.log("CameraManager" + ioe.toString());
            return;
        } catch (RuntimeException e) {
            PrefGroups.defaultLogger.log("CameraManager" + e.toString());
            ToastUtils.showToast("没有访问相机的权限，请打开访问权限再试");
            finish();
            return;
        }

        // A handler left from an earlier open is reused rather than replaced.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first callback per surface lifetime acts; surfaceDestroyed resets hasSurface
        // for the next one.
        if (!hasSurface) {
            hasSurface = true;
            // 权限请求未完成时只记下 surface，授权后 onResume 再打开相机
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for a new surface instead of using a destroyed one.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        // Null before the camera opens or after onPause, so callers must check it.
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeep() {
        // The player is built once and kept across resumes. If the ringer was silent at the first
        // resume, no player exists until a later resume with the ringer on normal.
        if (playBeep && mediaPlayer == null) {
            // Hardware volume keys then adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            mediaPlayer.setOnErrorListener(new BeepErrorListener(this));
            // The descriptor is closed once setDataSource has taken its offset and length. On
            // IOException the player is dropped, so playBeepAndVibrate skips the beep.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        // The beep needs both the flag and a loaded player; vibration depends only on vibrate.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    /**
     * A field initialiser runs during construction, so the listener exists before initBeep reads
     * it.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful album results are handled; a cancelled pick or a null Intent returns
        // quietly.
        if (requestCode == ALBUM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            ContentResolver resolver = getContentResolver();
            Uri originalUri = data.getData();
            try {
                // getBitmap loads the full image; an IOException while reading it ends in the
                // no-result toast.
                decodeBitmap(MediaStore.Images.Media.getBitmap(resolver, originalUri));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showToast("没有扫描出结果");
            }
        }
    }

    public void decodeBitmap(Bitmap bitmap) {
        // Decodes one still image: the bitmap becomes a luminance source, HybridBinarizer turns it
        // black and white, and QRCodeReader looks for a QR code with a UTF-8 hint. A missing code,
        // a bad checksum and a bad format all end in the same toast.
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
        try {
            Result result = reader.decode(binaryBitmap, hints);
            // Decoded but empty text is treated as no result.
            if (!TextUtils.isEmpty(result.getText())) {
                handleScanText(result.getText());
            } else
                ToastUtils.showToast("没有扫描出结果");
        } catch (NotFoundException | ChecksumException | FormatException e) {
            ToastUtils.showToast("没有扫描出结果，可能不是有效的二维码/条码");
            e.printStackTrace();
        }
    }

    private void handleScanText(String text) {
        // Branches are tried in order: empty text, a caller source, a link not ending in .apk, a
        // link ending in .apk, then anything else. Prefix and suffix tests use lowercase, so a
        // text starting with "HTTP" and ending with ".APK" reaches the AppUtils.openUrl branch.
        PrefGroups.defaultLogger.log("scanResult: " + text);
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("没有扫描出结果");
        } else if (source != null) {
            // 由其他界面启动时，直接把扫描结果返回给调用方
            Intent intent = new Intent();
            // The caller reads the scanned text from the "data" extra of the result Intent.
            intent.putExtra("data", text);
            setResult(RESULT_OK, intent);
            finish();
        } else if ((text.toLowerCase().startsWith("http") || text.toLowerCase().startsWith("https")) && !text.toLowerCase().endsWith(".apk")) {
            // Links open in the in-app WebViewActivity through the "url" extra, and the scanner
            // closes.
            Intent explore = new Intent(this, WebViewActivity.class);
            explore.putExtra("url", text);
            startActivity(explore);
            finish();
        } else if ((text.toLowerCase().startsWith("http") || text.toLowerCase().startsWith("https")) && text.toLowerCase().endsWith(".apk")) {
            // Links ending in .apk go to AppUtils.openUrl instead of the web view.
            AppUtils.openUrl(this, text);
            finish();
        } else {
            // Any other text is shown in a dialog with one confirm button, and the activity stays
            // open.
            CommonDialog.builder(this)
                    .setTitle(getString(R.string.zxing_scan_result)).setMessage(text)
                    .setButtons(new CommonDialog.DialogButton[]{new ScanResultConfirmButton(this, R.string.account_ok)}).show();
        }
    }

    @Override
    protected void onDestroy() {
        // inactivityTimer is null when permission was refused, hence the check. The player is
        // released and set to null so its native resources are freed.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public interface ScanCallback {
        void onScanned(String text);

        void onCancel();
    }
}
