/*
 * Shows PopupHelper's popups over a plain Activity, anchored on a single view, then drives them
 * through their content views. Every callback writes to one list in order, so each test checks
 * both what reached the callbacks and when. Covers the price range popup, the plain list popup,
 * the full list popup with a selected row, and the icons each list gives its rows. After a list
 * popup is shown, the main looper is idled so the ListView lays out its rows before getChildAt
 * reads them.
 */
package com.leaf.component.helper;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.leaf.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** PopupHelper's list and price popups reach their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PopupHelperTest {
    private Activity activity;
    private View anchor;
    private final List<String> log = new ArrayList<>();

    @Before
    public void openHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new View(activity);
        activity.setContentView(anchor);
        // Lets the anchor be attached and laid out before any popup is anchored on it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The dismiss callback shared by these tests. It logs "dismissed", so the test can check where
     * dismissal falls in the order of callbacks.
     */
    private final PopupHelper.DismissCallback dismissed = new PopupHelper.DismissCallback() {
        @Override
        public void onDismiss() {
            log.add("dismissed");
        }
    };

    @Test
    public void pricePopupConfirmsTheTypedRangeAndReportsItsDismiss() {
        PopupWindow popup = PopupHelper.showPricePopup(activity, new PopupHelper.PriceRangeCallback() {
            @Override
            public void onConfirm(String low, String high) {
                log.add(low + "-" + high);
            }
        }, anchor, dismissed);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.low_price)).setText("10");
        ((EditText) content.findViewById(R.id.high_price)).setText("99");
        // The confirm click is expected to pass the two typed strings, logged as "10-99".
        // Dismissing afterwards adds "dismissed", so the order checked is confirm, then dismiss.
        content.findViewById(R.id.confirm_select).performClick();
        popup.dismiss();
        assertEquals("[10-99, dismissed]", log.toString());
    }

    @Test
    public void listPopupsPassTheTappedRowAndMarkTheSelectedOne() {
        PopupHelper.ItemClickCallback picked = new PopupHelper.ItemClickCallback() {
            @Override
            public void onItemClick(int index, Object... result) {
                log.add("row " + index);
            }
        };
        List<String> rows = Arrays.asList("price", "sales", "new");
        // An empty icon list means no row gets an icon.
        PopupWindow list = PopupHelper.showListPopup(activity, rows, Collections.<Integer>emptyList(), picked, anchor);
        ShadowLooper.idleMainLooper();
        ListView listView = (ListView) list.getContentView().findViewById(R.id.popup_list_view);
        assertEquals("sales", ((TextView) listView.getChildAt(1).findViewById(R.id.text)).getText().toString());
        // Clicking row 1 is expected to reach the callback with index 1.
        Shadows.shadowOf(listView).performItemClick(1);

        // Row 2 is the selected one and no icons are given. The returned popup is then shown by
        // the test itself with showAsDropDown.
        PopupWindow full = PopupHelper.showFullListPopup(activity, rows, null, picked, anchor, 2, dismissed);
        full.showAsDropDown(anchor);
        ShadowLooper.idleMainLooper();
        ListView fullView = (ListView) full.getContentView().findViewById(R.id.popup_list_view);
        // Only the selected row shows its img view; the other rows have it gone.
        assertEquals(View.VISIBLE, fullView.getChildAt(2).findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, fullView.getChildAt(0).findViewById(R.id.img).getVisibility());
        Shadows.shadowOf(fullView).performItemClick(0);
        full.dismiss();
        assertEquals("[row 1, row 0, dismissed]", log.toString());
    }

    private static int iconOf(ListView listView, int row) {
        TextView label = (TextView) listView.getChildAt(row).findViewById(R.id.text);
        // Returns 0 when the row's label has no left compound drawable, and otherwise the resource
        // ID that drawable was created from.
        return label.getCompoundDrawables()[0] == null ? 0 : Shadows.shadowOf(label.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void iconsFollowTheirRowsInBothListPopups() {
        PopupWindow list = PopupHelper.showListPopup(activity, Arrays.asList("price", "sales", "new"),
                Arrays.asList(R.mipmap.ic_choice, null, R.mipmap.ic_launcher), null, anchor);
        ShadowLooper.idleMainLooper();
        ListView listView = (ListView) list.getContentView().findViewById(R.id.popup_list_view);
        assertEquals(0, iconOf(listView, 1));
        assertEquals(R.mipmap.ic_launcher, iconOf(listView, 2));

        // two rows: selected icons first, then the unselected ones
        PopupWindow full = PopupHelper.showFullListPopup(activity, Arrays.asList("price", "sales"), Arrays.asList(
                R.mipmap.ic_choice, R.mipmap.ic_choice_down, R.mipmap.ic_default_img, R.mipmap.ic_launcher), null, anchor, 0, dismissed);
        full.showAsDropDown(anchor);
        ShadowLooper.idleMainLooper();
        ListView fullView = (ListView) full.getContentView().findViewById(R.id.popup_list_view);
        // Row 0 is selected and takes ic_choice, the first of the selected icons. Row 1 is
        // unselected and takes ic_launcher, the unselected icon at its own index (1 + 2 rows =
        // position 3).
        assertEquals(R.mipmap.ic_choice, iconOf(fullView, 0));
        assertEquals(R.mipmap.ic_launcher, iconOf(fullView, 1));
    }
}
