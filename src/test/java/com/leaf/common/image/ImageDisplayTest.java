/*
 * Drives ImageHelper with PNG files written to temp storage, then waits for the asynchronous
 * loader to update one ImageView. Covers the loaded bitmap's size, sizing the view to the
 * picture's ratio, the fail and empty placeholder resources, the listener's failure callback, and
 * clearing the memory and disk caches. Each asynchronous result is awaited by TestSupport.await,
 * which polls a condition on the view or on a collected list.
 */
package com.leaf.common.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.component.helper.ImageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ImageHelper -> UniversalImageLoader -> Universal Image Loader. */
@RunWith(RobolectricTestRunner.class)
public class ImageDisplayTest {
    /**
     * Built from the Robolectric application context. JUnit creates a new test instance for each
     * test method, so each test starts with a fresh view.
     */
    private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());

    private static String png(int width, int height) throws Exception {
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return "file://" + file.getAbsolutePath();
    }

    @Test
    public void aLocalPictureIsShownInTheImageView() throws Exception {
        ImageHelper.display(view, png(60, 30));
        TestSupport.await(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void widthFitListenerSizesTheViewToThePicture() throws Exception {
        // Starting at 10x10 makes the later width of 200 observable as a change made by the
        // width-fit listener.
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        ImageHelper.displayWithRadius(view, png(80, 20), 200);
        TestSupport.await(() -> view.getLayoutParams().width == 200);
        // The height keeps the picture's ratio: 80x20 at a width of 200 gives 200 * 20 / 80 = 50.
        assertEquals(50, view.getLayoutParams().height);
    }

    @Test
    public void adjustHeightKeepsThePicturesRatioBeforeLayout() {
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.setLayoutParams(new ViewGroup.LayoutParams(600, 10));
        // Runs synchronously, so there is no await. The drawable's 200x100 ratio at the 600 layout
        // width gives 600 * 100 / 200 = 300.
        ImageHelper.adjustHeight(view);
        assertEquals(300, view.getLayoutParams().height);
    }

    @Test
    public void aMissingPictureShowsTheFailImageAndTellsTheListener() throws Exception {
        // The listener adds to this list while the test thread polls it, so it is a copy-on-write
        // list.
        final List<String> failed = new CopyOnWriteArrayList<>();
        String missing = "file:///no/such/picture.png";
        ImageHelper.display(view, missing, new ImageLoadListener() {
            @Override
            public void onComplete(View v, Bitmap loadedBitmap) {
            }

            @Override
            public void onFailed(String imageUri, View v, Throwable failReason) {
                failed.add(imageUri);
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
        TestSupport.await(() -> !failed.isEmpty());
        assertEquals(missing, failed.get(0));
        // With no options given, a failed load is expected to show the launcher icon resource.
        assertEquals(R.mipmap.ic_launcher, Shadows.shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private int shownResId() {
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void optionsShowTheEmptyPictureForNoAddressAndTheFailPictureForAFailedLoad() throws Exception {
        ImageOptions options = ImageOptions.create().setFailResId(R.mipmap.ic_choice).setEmptyResId(R.mipmap.ic_choice_down);
        // An empty address shows the empty picture at once, so it is checked without waiting. The
        // missing file shows the fail picture only after the asynchronous load fails.
        ImageHelper.display(view, "", options);
        assertEquals(R.mipmap.ic_choice_down, shownResId());
        ImageHelper.display(view, "file:///no/such/picture.png", options);
        TestSupport.await(() -> shownResId() == R.mipmap.ic_choice);
    }

    @Test
    public void clearingTheCachesEmptiesMemoryAndDisk() throws Exception {
        String uri = png(20, 20);
        ImageHelper.display(view, uri);
        TestSupport.await(() -> view.getDrawable() instanceof BitmapDrawable);
        ImageLoader loader = ImageLoader.getInstance();
        assertFalse(loader.getMemoryCache().keys().isEmpty());
        // The disk cache is keyed by the same URI that was displayed.
        assertTrue(loader.getDiskCache().get(uri).exists());

        ImageHelper.clearMemoryCache();
        assertTrue(loader.getMemoryCache().keys().isEmpty());
        ImageHelper.clearDiskCache();
        // Once the disk cache is cleared, it has no file for the URI and get returns null.
        assertEquals(null, loader.getDiskCache().get(uri));
        // A picture of a new width is loaded after both caches are cleared, to show the loader
        // still works. The width of 30 tells it apart from the earlier 20-pixel picture.
        ImageHelper.display(view, png(30, 10));
        TestSupport.await(() -> ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 30);
    }
}
