/*
 * Robolectric checks of list dialogs opened through DialogHelper, and of dialog fragments across
 * activity recreation, hosted in a plain FragmentActivity built before each test. Listeners record
 * picks in a shared list. Each test checks by tag whether the dialog fragment is still in the
 * fragment manager after a pick. One case adds a ShareDialog as an ordinary fragment into the
 * content view, with its callback set by reflection. Another recreates the activity and expects
 * none of four open dialogs to come back.
 */
package com.leaf.component.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.leaf.app.R;
import com.leaf.component.base.BaseDialogFragment;
import com.leaf.component.base.Dismissable;
import com.leaf.component.helper.DialogHelper;
import com.leaf.component.share.ShareCallback;
import com.leaf.component.share.ShareInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** List picks in CommonDialog and SelectorDialog, opened through DialogHelper; dialogs at a rotation. */
@RunWith(RobolectricTestRunner.class)
public class DialogPickTest {
    private FragmentActivity activity;
    /**
     * Filled by the pick listeners; JUnit creates a new instance for each test, so it starts
     * empty.
     */
    private final List<String> picks = new ArrayList<>();
    /**
     * Callback whose methods do nothing, passed where a share dialog needs one.
     */
    private static final ShareCallback NO_SHARE = new ShareCallback() {
        public void onStart() {
        }

        public void onFailed() {
        }

        public void onCanceled() {
        }
    };

    @Before
    public void openHost() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Drains the looper so the dialog's view exists, then looks up its list by id.
     */
    private static ListView shownList(BaseDialogFragment dialog, int id) {
        ShadowLooper.idleMainLooper();
        return (ListView) dialog.findViewById(id);
    }

    @Test
    public void commonListDialogStaysOpenUntilTheListenerAcceptsAPick() {
        // The listener returns true only on the second pick. The dialog is still present after the
        // first pick, which shows that false keeps it open.
        CommonDialog dialog = DialogHelper.showListDialog(activity, "Sort", Arrays.asList("new", "cheap"),
                new CommonDialog.ItemSelectListener() {
                    @Override
                    public boolean onItemSelected(Dismissable dismissable, AdapterView<?> parent, int position) {
                        picks.add((String) parent.getItemAtPosition(position));
                        return picks.size() == 2;
                    }
                });
        ListView list = shownList(dialog, R.id.dialog_list);
        // Clicks "cheap" at position 1 first, then "new" at 0, which gives "[cheap, new]".
        Shadows.shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));
        Shadows.shadowOf(list).performItemClick(0);
        ShadowLooper.idleMainLooper();
        assertEquals("[cheap, new]", picks.toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));
    }

    @Test
    public void selectorDialogMarksTheCurrentRowAndReturnsThePick() {
        // Each row map holds one entry mapping a city to its upper-case label, for example "south"
        // to "SOUTH". rows.get(1) is passed as the current row.
        List<HashMap<String, String>> rows = new ArrayList<>();
        for (String city : new String[]{"north", "south", "east"}) {
            HashMap<String, String> row = new HashMap<>();
            row.put(city, city.toUpperCase());
            rows.add(row);
        }
        SelectorDialog dialog = DialogHelper.showSelectorDialog(activity, rows, rows.get(1),
                new SelectorDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        picks.add(String.valueOf(position));
                    }
                });
        ListView list = shownList(dialog, R.id.popup_list_view);
        assertEquals("SOUTH", ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString());
        // Only the current row shows its img indicator; the other rows hide it.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img).getVisibility());

        // Picking row 2 reports position 2 to the listener and removes the dialog.
        Shadows.shadowOf(list).performItemClick(2);
        ShadowLooper.idleMainLooper();
        assertEquals("[2]", picks.toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SelectorDialog.TAG));
    }

    @Test
    public void aDialogAddedIntoAContainerShowsItsOwnLayoutThere() throws Exception {
        ShareDialog dialog = new ShareDialog();
        // The dialog is built with its no-arg constructor here, so the callback field is filled by
        // reflection.
        Field callback = ShareDialog.class.getDeclaredField("callback");
        callback.setAccessible(true);
        callback.set(dialog, NO_SHARE);
        // Added to a container id instead of being shown as a dialog; the fragment's own view is
        // expected to be a child of android.R.id.content.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog).commit();
        ShadowLooper.idleMainLooper();
        assertNotNull(dialog.getView().findViewById(R.id.share_list));
        assertEquals(activity.findViewById(android.R.id.content), dialog.getView().getParent());
    }

    @Test
    public void dialogsOpenAtARotationCloseInsteadOfCrashing() {
        // The controller is kept so the same activity can be recreated later.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity page = controller.get();
        DialogHelper.showImagePreviewDialog(page, "file:///sdcard/a.jpg");
        // Empty rows and null current row and listener: the dialog only needs to be open for the
        // recreation check.
        DialogHelper.showSelectorDialog(page, new ArrayList<HashMap<String, String>>(), null, null);
        DialogHelper.showListDialog(page, "Sort", Arrays.asList("new"), null);
        ShareDialog.show(page, new ShareInfo(), NO_SHARE);
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity with its saved state; the new fragment
        // manager must hold none of the four tags.
        FragmentManager fm = controller.recreate().get().getSupportFragmentManager();
        ShadowLooper.idleMainLooper();
        for (String tag : new String[]{ImagePreviewDialog.TAG, SelectorDialog.TAG, CommonDialog.TAG, ShareDialog.TAG}) {
            assertNull(tag, fm.findFragmentByTag(tag));
        }
    }
}
