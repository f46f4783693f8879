/*
 * Drives the login screen against the shared API server from TestSupport. Each test resets static
 * app state, builds a fresh LoginActivity, types into fields, clicks with the looper idled first
 * and polls for server answers. The static helpers here (field access, fresh phones, the user
 * manager, SMS code requests) are also used by the logout, register and WeChat tests, so changing
 * them affects those classes. The cases are password login, empty-field checks, the code button
 * and its countdown, SMS code sign-up, and QQ login with no QQ present.
 */
package com.leaf.app.view.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.app.model.bean.User;
import com.leaf.app.model.user.UserManager;
import com.leaf.component.helper.ActivityStack;
import com.leaf.component.helper.CDIHelper;
import com.leaf.component.helper.CountdownManager;
import com.leaf.component.helper.EventBusHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import shopapi.ShopApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Password login, SMS code and countdown, SMS code login, QQ login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * One generator for the class; freshPhone draws from it so tests sharing the server get
     * different phones.
     */
    private static final Random random = new Random();
    private ShopApiServer server;
    private LoginActivity login;

    /**
     * freshStart runs before the activity is built, so the new screen does not share the stack or
     * event bus with screens from earlier tests.
     */
    @Before
    public void openLogin() throws Exception {
        server = TestSupport.server();
        freshStart();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * getDeclaredField finds only fields declared on owner itself, not inherited ones;
     * setAccessible lets tests read and write the app's private statics.
     */
    static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * The app's static state outlives a test: screens of earlier tests stay subscribed to its event
     * bus, and ButterKnife's click debounce may be left off (the looper that turns it on again was
     * reset). Drop both.
     */
    static void freshStart() throws Exception {
        // The field is static, hence the null receiver.
        field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
        // Each screen is unregistered before the list is cleared, since clearing the list alone
        // would leave them subscribed.
        List<?> screens = (List<?>) field(ActivityStack.class, "activities").get(null);
        for (Object screen : screens) {
            EventBusHelper.unregister(screen);
        }
        screens.clear();
    }

    /** An unused 11-digit phone number (the stand-in server lives for the whole run). */
    static String freshPhone() {
        // %08d zero-pads to eight digits, so a draw of 42 gives 13900000042, which is 11 digits
        // starting with 139.
        return "139" + String.format("%08d", random.nextInt(100000000));
    }

    /** The app's UserManager (the one its presenters are given). */
    static UserManager users() throws Exception {
        // Reads the singleton's private field, so the test sees the same object the app's login
        // code writes the user into.
        return (UserManager) field(CDIHelper.class, "userManager").get(CDIHelper.getInstance());
    }

    /** Types the phone, taps the code button and returns the SMS code the server sent. */
    static String requestCode(Activity screen, int phoneField, final String tele) throws Exception {
        ((EditText) screen.findViewById(phoneField)).setText(tele);
        // Counting toasts first lets the wait notice a new toast even when its text matches an
        // earlier one.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.getCodeBtn).performClick();
        TestSupport.await(() -> ShadowToast.shownToastCount() > toasts); // the answer has arrived
        // Runs main-thread work posted with the answer before the code this phone was sent is read
        // back from the server.
        ShadowLooper.idleMainLooper();
        return TestSupport.server().codeFor(tele);
    }

    private void type(int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    private void click(int view) {
        ShadowLooper.idleMainLooper(); // clicks are debounced until the next frame
        login.findViewById(view).performClick();
    }

    @Test
    public void passwordLoginStoresTheUserAndReturnsOk() throws Exception {
        // A new phone per test keeps accounts apart on the shared server.
        String tele = freshPhone();
        String id = server.addUser(tele, "secret1");
        type(R.id.accountEt, tele);
        type(R.id.psdEt, "secret1");
        click(R.id.submit);
        // Login finishes asynchronously, so the test polls for finishing before reading the
        // result.
        TestSupport.await(login::isFinishing);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        // The same id must appear in the result's parcelable user and in the user manager, so
        // login both returns and stores the user.
        assertEquals(id, ((User) Shadows.shadowOf(login).getResultIntent().getParcelableExtra("user")).id);
        assertEquals(id, users().getUser().id);
    }

    @Test
    public void bothLoginFormsRefuseEmptyFields() throws Exception {
        // With nothing typed the account check fires first; the password check shows only once an
        // account is typed.
        click(R.id.submit);
        assertEquals("账号不能为空", TestSupport.latestToast());
        type(R.id.accountEt, freshPhone());
        click(R.id.submit);
        assertEquals("密码不能为空", TestSupport.latestToast());

        // The code check is reached with only a phone typed and no code ever requested.
        type(R.id.telEt, freshPhone());
        click(R.id.loginByTelBtn);
        assertEquals("验证码不能为空", TestSupport.latestToast());
    }

    @Test
    public void getCodeSendsAnSmsAndCountsDownOnTheButton() throws Exception {
        // The countdown manager is a singleton, so a countdown left by an earlier test is cleared
        // first.
        CountdownManager.getInstance().reset();
        click(R.id.tab_phone);
        // The phone tab shows the flipper's second child, the SMS form.
        assertEquals(1, login.viewFlipper.getDisplayedChild());
        String tele = freshPhone();
        requestCode(login, R.id.telEt, tele);
        Button button = (Button) login.findViewById(R.id.getCodeBtn);
        assertEquals("验证码已发送", TestSupport.latestToast());
        String shown = button.getText().toString(); // the timer's first tick may come at once
        assertTrue(shown, shown.matches("(60|59)秒后重发"));
        assertFalse(button.isEnabled());

        // Non-digits are stripped and one subtracted: from 59秒后重发 the test waits for 58秒后重发,
        // proving the timer ticks on the button.
        String next = (Integer.parseInt(shown.replaceAll("\\D", "")) - 1) + "秒后重发";
        TestSupport.await(() -> next.equals(button.getText().toString()));
        // Reset then a one-second countdown avoids waiting out the remaining seconds.
        CountdownManager.getInstance().reset();
        assertTrue(CountdownManager.getInstance().startCountdown(1)); // the last second: the tick reaching 0 frees the button
        TestSupport.await(button::isEnabled);
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void getCodeRefusesAnEmptyOrInvalidPhone() throws Exception {
        // Invalid phones must be refused locally: the request count is compared at the end.
        int before = server.requests.size();
        click(R.id.getCodeBtn);
        assertEquals("手机号码为空", TestSupport.latestToast());
        // Seven digits, too short to pass the phone check.
        type(R.id.telEt, "1391234");
        click(R.id.getCodeBtn);
        assertEquals("不是一个有效的手机号码", TestSupport.latestToast());
        // Lets any posted work run, so a late request would still be counted.
        ShadowLooper.idleMainLooper();
        assertEquals(before, server.requests.size());
    }

    @Test
    public void smsCodeLoginSignsUpANewPhone() throws Exception {
        String tele = freshPhone();
        // The phone has no account yet, so a successful code login here means the server created
        // one.
        String code = requestCode(login, R.id.telEt, tele);
        type(R.id.codeEt, code);
        click(R.id.loginByTelBtn);
        TestSupport.await(login::isFinishing);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertEquals(users().getUser().id, ((User) Shadows.shadowOf(login).getResultIntent().getParcelableExtra("user")).id);
        assertNull(server.codeFor(tele)); // used up
    }

    @Test
    public void qqLoginWithoutQqReportsCancel() {
        // Without QQ the login callback's cancel branch fires and the screen stays open.
        click(R.id.loginByQQBtn);
        assertEquals("onCancel", TestSupport.latestToast());
        assertFalse(login.isFinishing());
    }
}
