/*
 * Tests sign-up and password reset, both reached from the login screen and both filled by
 * fillAndSubmit, which requests a real SMS code from the shared server. Each child's result is
 * handed back to login through receiveResult with the intent login started. A registration result
 * must finish login; a reset result must leave it open. One test checks the register form's
 * validation order with no server traffic.
 */
package com.leaf.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.leaf.TestSupport;
import com.leaf.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import shopapi.ShopApiServer;

import static com.leaf.app.view.activity.LoginActivityTest.freshPhone;
import static com.leaf.app.view.activity.LoginActivityTest.requestCode;
import static com.leaf.app.view.activity.LoginActivityTest.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register, and the forgot-password screen resets the password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private ShopApiServer server;
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        server = TestSupport.server();
        // Reset before building login so earlier screens' subscriptions and stack entries are
        // gone.
        LoginActivityTest.freshStart();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills in the phone, its SMS code and the password "secret1" twice, and submits. */
    private static void fillAndSubmit(Activity screen, String tele, int submit) throws Exception {
        ((EditText) screen.findViewById(R.id.codeEt)).setText(requestCode(screen, R.id.phoneEt, tele));
        ((EditText) screen.findViewById(R.id.psdEt)).setText("secret1");
        ((EditText) screen.findViewById(R.id.confirmPsdEt)).setText("secret1");
        // Submitting starts a server call, so the helper polls until the screen finishes.
        screen.findViewById(submit).performClick();
        TestSupport.await(screen::isFinishing);
    }

    @Test
    public void registeringReturnsTheNewIdToLogin() throws Exception {
        ((ViewGroup) login.findViewById(R.id.toolbar_right)).getChildAt(0).performClick(); // "Register"
        // The intent is peeked, not taken, so it stays queued for startNext; the test keeps it to
        // return the result against.
        Intent request = Shadows.shadowOf(login).peekNextStartedActivity();
        RegisterActivity register = (RegisterActivity) TestSupport.startNext(login);
        String tele = freshPhone();
        fillAndSubmit(register, tele, R.id.finishRegBtn);
        assertEquals("注冊成功", TestSupport.latestToast());

        // Forwarding register's result code and intent makes login run its result handling as if
        // register had returned.
        Shadows.shadowOf(login).receiveResult(request, Shadows.shadowOf(register).getResultCode(),
                Shadows.shadowOf(register).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        // The new id arrives as the RESULT string extra, not as a parcelable user.
        String id = Shadows.shadowOf(register).getResultIntent().getStringExtra("RESULT");
        assertEquals(id, users().getUser().id);
        // Logging in with the typed password shows register sent it to the server.
        assertEquals(id, users().loginByTel(tele, "secret1").getData().id); // the new account's password works
    }

    @Test
    public void registerChecksPhonePasswordMatchAndCodeInThatOrder() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Validation must fail locally: the request count is compared at the end.
        int before = server.requests.size();
        // Each call fills one more field and resubmits, so the toasts show the order: phone,
        // password, match, code.
        assertEquals("手机号不能为空", submitAfterTyping(register, R.id.phoneEt, ""));
        assertEquals("密码不能为空", submitAfterTyping(register, R.id.phoneEt, freshPhone()));
        // Only the first password is filled, so it fails to match the empty confirmation.
        assertEquals("两次密码输入不一致", submitAfterTyping(register, R.id.psdEt, "secret1"));
        assertEquals("验证码不能为空", submitAfterTyping(register, R.id.confirmPsdEt, "secret1"));
        assertEquals(before, server.requests.size());
    }

    private static String submitAfterTyping(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        // Idling before the click lets the previous click's debounce clear.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.finishRegBtn).performClick();
        return TestSupport.latestToast();
    }

    @Test
    public void forgotPasswordResetsTheAccountsPasswordAndLoginIgnoresIt() throws Exception {
        String tele = freshPhone();
        String id = server.addUser(tele, "old-secret");
        login.findViewById(R.id.forgetPsdTv).performClick();
        Intent request = Shadows.shadowOf(login).peekNextStartedActivity();
        ForgetPsdActivity forget = (ForgetPsdActivity) TestSupport.startNext(login);
        fillAndSubmit(forget, tele, R.id.submitBtn);
        assertEquals("设置成功", TestSupport.latestToast());
        // The last logged request must be the reset call.
        assertTrue(server.requests.get(server.requests.size() - 1).startsWith("POST resetPassword "));
        assertEquals(id, users().loginByTel(tele, "secret1").getData().id); // the new password works

        // Login must leave a result from the reset screen without finishing.
        Shadows.shadowOf(login).receiveResult(request, Shadows.shadowOf(forget).getResultCode(),
                Shadows.shadowOf(forget).getResultIntent());
        assertFalse(login.isFinishing()); // request 2 is ignored
    }
}
