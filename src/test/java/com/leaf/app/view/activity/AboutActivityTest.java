/*
 * Builds the About screen through its lifecycle and checks that the same title text appears both
 * in the toolbar title view and as the activity title, so the two must change together.
 */
package com.leaf.app.view.activity;

import android.widget.TextView;

import com.leaf.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The About screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutScreenOpensWithItsTitle() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("关于", activity.getTitle().toString());
    }
}
