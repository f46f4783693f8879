/*
 * Covers leaving a session: logout through UserHelper, and a ReloadEvent posted on the event bus.
 * Both tests open two WebViewActivity pages, so that one page sits below another, and check that
 * only the top page starts LoginActivity. setUp reuses LoginActivityTest's reset so screens from
 * other test classes are not on the activity stack.
 */
package com.leaf.app.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.app.model.user.UserManager;
import com.leaf.component.event.ReloadEvent;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.helper.UserHelper;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.web.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import shopapi.ShopApiServer;

import static com.leaf.app.view.activity.LoginActivityTest.freshPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logout and the "logged in elsewhere" dialog. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private ShopApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        LoginActivityTest.freshStart();
    }

    /**
     * The order of calls decides which page is the top one in each test.
     */
    private static WebViewActivity openPage() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:1/home.html");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void logoutSignsOutAtTheServerClosesThePagesAndOpensLogin() throws Exception {
        String tele = freshPhone();
        server.addUser(tele, "secret1");
        // the user manager UserHelper reads (taken once, when the class loads)
        UserManager users = (UserManager) LoginActivityTest.field(UserHelper.class, "userManager").get(null);
        // Logs in directly through the user manager, not the login screen; getData holds the user
        // the server returned.
        users.setUser(users.loginByTel(tele, "secret1").getData());
        // The id is read before logout so the server request can be matched to it afterwards.
        String id = UserHelper.getUserId();
        WebViewActivity home = openPage();
        WebViewActivity top = openPage();

        UserHelper.logout();
        assertFalse(UserHelper.isLoggedIn());
        assertTrue(home.isFinishing());
        assertTrue(top.isFinishing());
        Intent next = Shadows.shadowOf(top).getNextStartedActivity(); // only the top page opens it
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BASE", next.getStringExtra("from"));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        // The sign-out request reaches the server asynchronously, so the request log is polled for
        // a POST to loginOut carrying this user's id.
        TestSupport.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST loginOut") && r.contains("loginId=" + id)));
    }

    @Test
    public void reloadEventAsksTheTopPageToLogInAgain() {
        WebViewActivity below = openPage();
        WebViewActivity page = openPage();
        // Posting alone does not show the dialog; idling the looper runs the handler and the
        // fragment transaction.
        EventBusHelper.post(new ReloadEvent());
        ShadowLooper.idleMainLooper();
        // The page below must show no dialog.
        assertNull(below.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
        View view = dialog.getView();
        assertEquals("登录异常", ((TextView) view.findViewById(R.id.dialog_title)).getText().toString());
        // The first child of the button row is the re-login button.
        View button = ((ViewGroup) view.findViewById(R.id.dialog_buttons)).getChildAt(0);
        assertEquals("重新登录", ((TextView) button).getText().toString());

        button.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Unlike logout, re-login leaves the page open under the login screen.
        assertFalse(page.isFinishing());
    }
}
