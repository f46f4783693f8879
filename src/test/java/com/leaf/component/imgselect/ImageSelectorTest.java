/*
 * Robolectric checks of the image selector run against a fake media store. A provider is
 * registered before each test and serves four picture rows and one thumbnail row. A web view page
 * acts as host and launches the selector. Each test waits until the grid has its three cells, taps
 * cells with synthetic touches, then reads the result intent the selector finishes with. Cases
 * cover multi-pick with preview and confirm, single pick, narrowing to one folder, and grid
 * adapters redrawing when the camera cell, image list or cell size changes.
 */
package com.leaf.component.imgselect;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.component.imgselect.model.Image;
import com.leaf.component.imgselect.view.activity.ImageSelectorActivity;
import com.leaf.component.imgselect.view.adapter.ImageGridAdapter;
import com.leaf.component.imgselect.view.adapter.ImageRecyclerAdapter;
import com.leaf.component.ui.dialog.ImagePreviewDialog;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The image selector over the media store. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {
    /**
     * JUnit rule, so each test gets a fresh folder for the real picture files, deleted afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Activity the selector is launched from; rebuilt before each test.
     */
    private WebViewActivity host;
    /**
     * Paths of the three files that exist; index i matches the media row with _ID 10 + i.
     */
    private String[] paths = new String[3];

    /** Three pictures in two buckets, newest first, plus a row whose file is gone. */
    @Before
    public void fillMediaStore() throws Exception {
        // One cursor serves every media query, with the columns the selector reads: bucket, id,
        // file path, orientation and modification date.
        final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATE_MODIFIED});
        // Rows 0 and 1 go to bucket 1 "Camera", row 2 to bucket 2 "Screenshots". Dates fall from
        // 300 to 298, so the rows are newest first; for example i = 2 gives bucket 2, id 12, date
        // 298.
        for (int i = 0; i < 3; i++) {
            paths[i] = dir.newFile("p" + i + ".jpg").getPath();
            rows.addRow(new Object[]{i == 2 ? 2 : 1, i == 2 ? "Screenshots" : "Camera", 10 + i, paths[i], 0, 300 - i});
        }
        // Row 99 points at a file never created. Because openSelector waits for exactly three
        // cells, this row must not reach the grid.
        rows.addRow(new Object[]{1, "Camera", 99, new File(dir.getRoot(), "gone.jpg").getPath(), 0, 100});
        final MatrixCursor thumbs = new MatrixCursor(new String[]{MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA});
        // Only image 10 (paths[0]) has a thumbnail. The first test reads it back as thumbnailPath
        // and expects null for the others.
        thumbs.addRow(new Object[]{10, "/thumbs/10.jpg"});
        // Registered under the media authority, so content resolver queries made by the selector
        // land in this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                // Projection, selection, arguments and sort order are ignored. The two known URIs
                // get their fixed cursor and any other URI gets null.
                return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? rows
                        : uri.equals(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI) ? thumbs : null;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String where, String[] args) {
                return 0;
            }
        });
        // setup() takes the host through create, start and resume so it can start the selector;
        // the page content itself isn't used.
        host = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/home.html")).setup().get();
    }

    /**
     * Takes the activity the host started last and polls until the recycler shows three child
     * views, which means the media rows have been loaded and bound. A launch call on the host must
     * come first.
     */
    private ImageSelectorActivity openSelector() throws Exception {
        final ImageSelectorActivity selector = (ImageSelectorActivity) TestSupport.startNext(host);
        final RecyclerView grid = (RecyclerView) selector.findViewById(R.id.recyclerView);
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 3;
            }
        });
        return selector;
    }

    /**
     * Sends a DOWN and an UP at the centre of the child view at this index, then drains the main
     * looper so click handling and rebinding finish. The child index equals the adapter position
     * only while the grid is unscrolled.
     */
    private static void tap(RecyclerView grid, int position) {
        View cell = grid.getChildAt(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Asserts that the selector finished with RESULT_OK, then decodes the picked images from its
     * result intent.
     */
    private static ArrayList<Image> result(Activity selector) {
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(selector).getResultCode());
        return ImageSelectorActivity.getSelectedImages(Shadows.shadowOf(selector).getResultIntent());
    }

    @Test
    public void picturesFillTheGridAndConfirmReturnsThePickedOnes() throws Exception {
        ImageSelectorActivity.launch(host, 5, null);
        ImageSelectorActivity selector = openSelector();
        RecyclerView grid = (RecyclerView) selector.findViewById(R.id.recyclerView);
        selector.findViewById(R.id.preview).performClick(); // nothing picked: no preview
        assertNull(selector.getSupportFragmentManager().findFragmentByTag(ImagePreviewDialog.TAG));
        // Cells 0 and 2 stay picked, while cell 1 is picked and then unpicked, so two picks
        // remain.
        tap(grid, 0);
        tap(grid, 2);
        tap(grid, 1);
        tap(grid, 1); // a second tap unpicks
        // The mask view is what marks a picked cell.
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.mask).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.mask).getVisibility());
        // Overwrites the empty p0.jpg with a real 40x25 PNG so the preview can decode a bitmap;
        // its width of 40 is checked below.
        ImageIO.write(new BufferedImage(40, 25, BufferedImage.TYPE_INT_RGB), "png", new File(paths[0]));
        selector.findViewById(R.id.preview).performClick(); // shows the first picked picture
        ShadowLooper.idleMainLooper();
        DialogFragment preview = (DialogFragment) selector.getSupportFragmentManager().findFragmentByTag(ImagePreviewDialog.TAG);
        final ImageView big = (ImageView) preview.getDialog().findViewById(R.id.bigimage);
        // The bitmap may arrive after the click returns, so this polls until the drawable is a
        // BitmapDrawable.
        TestSupport.await(() -> big.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth());

        // The confirm control is found by its visible text rather than by an id.
        ArrayList<View> confirm = new ArrayList<>();
        selector.getWindow().getDecorView().findViewsWithText(confirm, "完成", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        ArrayList<Image> picked = result(selector);
        assertEquals(2, picked.size());
        // paths[0] before paths[2] matches both the pick order and the grid order, so this check
        // doesn't tell the two apart.
        assertEquals(paths[0], picked.get(0).path);
        assertEquals(paths[2], picked.get(1).path);
        // Image 10 has a row in the thumbnail cursor; image 12 has none, so its thumbnailPath
        // stays null.
        assertEquals("/thumbs/10.jpg", picked.get(0).thumbnailPath);
        assertNull(picked.get(1).thumbnailPath);
    }

    @Test
    public void singleSelectReturnsTheTappedPictureAtOnce() throws Exception {
        ImageSelectorActivity.launchFromFragment(host, 6);
        ImageSelectorActivity selector = openSelector();
        // In this mode one tap finishes the selector with the result, with no confirm click.
        tap((RecyclerView) selector.findViewById(R.id.recyclerView), 1);
        assertEquals(1, result(selector).size());
        // getFirstImage reads the same result intent and returns its first image, here row 1.
        assertEquals(paths[1], ImageSelectorActivity.getFirstImage(Shadows.shadowOf(selector).getResultIntent()).path);
    }

    @Test
    public void folderPopupNarrowsTheGridToOneBucket() throws Exception {
        ImageSelectorActivity.launch(host, 5, null);
        ImageSelectorActivity selector = openSelector();
        // The category button opens a popup window whose content is the folder ListView, fetched
        // from the application shadow.
        selector.findViewById(R.id.category_btn).performClick();
        ListView folders = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShadowLooper.idleMainLooper();
        assertEquals(3, folders.getAdapter().getCount()); // all images, Camera, Screenshots
        // Entry 2 is the Screenshots bucket, which holds only paths[2].
        Shadows.shadowOf(folders).performItemClick(2);
        // Advancing the clock by 100 ms lets delayed main-thread work posted by the click run
        // before the checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertEquals("Screenshots", ((TextView) selector.findViewById(R.id.category_btn)).getText().toString());
        RecyclerView grid = (RecyclerView) selector.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        // Only one media row is in bucket 2, so one cell remains.
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void gridsRedrawWhenTheCameraCellImagesOrCellSizeChange() throws Exception {
        ImageSelectorActivity.launch(host, 5, null);
        RecyclerView grid = (RecyclerView) openSelector().findViewById(R.id.recyclerView);
        // The pick is made before the camera cell exists, to show that it follows its image when
        // positions shift.
        tap(grid, 0);
        ((ImageRecyclerAdapter) grid.getAdapter()).setShowCamera(true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The camera cell is added in front of the three images, giving four cells, and the picked
        // image moves from 0 to 1.
        assertEquals(4, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.mask).getVisibility()); // the pick moved to 1

        // From here ImageGridAdapter is exercised on its own, in a plain GridView of three columns
        // inside a bare activity.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        GridView cells = new GridView(page);
        cells.setNumColumns(3);
        ImageGridAdapter adapter = new ImageGridAdapter(page);
        cells.setAdapter(adapter);
        page.setContentView(cells);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, cells.getChildCount()); // the camera tile
        // Two images plus the camera tile make three cells.
        adapter.setImages(Arrays.asList(new Image(1, paths[0], null, 0, 0), new Image(2, paths[1], null, 0, 0)));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(3, cells.getChildCount());
        // With the camera tile hidden, only the two images remain.
        adapter.setShowCameraItem(false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(2, cells.getChildCount());
        // notifyDataSetChanged is called after setImageSize, and after the rebind each cell's
        // layout height is expected to equal the new size.
        adapter.setImageSize(50);
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(50, cells.getChildAt(0).getLayoutParams().height);
    }
}
