/*
 * Tests WeChat login through the app's WXEntryActivity. The login button starts an intent on the
 * application; the test builds WXEntryActivity from it, and the answer reaches the waiting
 * LoginActivity. A WeChat account with no phone leads to BindPhoneActivity; after binding, a
 * second login from the same device id finishes directly. The bind screen's empty-field checks are
 * tested on their own.
 */
package com.leaf.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsabex.supermarket.wxapi.WXEntryActivity;
import com.leaf.TestSupport;
import com.leaf.app.R;
import com.leaf.app.model.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static com.leaf.app.view.activity.LoginActivityTest.freshPhone;
import static com.leaf.app.view.activity.LoginActivityTest.requestCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** WeChat login (both branches) and bind phone. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @Before
    public void setUp() throws Exception {
        // The returned server is not kept; these tests reach it only through the app.
        TestSupport.server();
        LoginActivityTest.freshStart();
    }

    /** Taps the WeChat button; WeChat's answer comes back through WXEntryActivity as the stand-in sends it. */
    private LoginActivity wechatLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView button = (TextView) login.findViewById(R.id.wechatLoginIv);
        assertEquals("微信", button.getText().toString());
        button.performClick();
        assertEquals("登录中..", TestSupport.latestToast());
        // WeChat's answer is the start recorded on the application, not on the login screen.
        Intent answer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building WXEntryActivity from that intent delivers the answer; idling lets login process
        // it.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        ShadowLooper.idleMainLooper();
        return login;
    }

    @Test
    public void newWechatAccountBindsAPhoneThenLogsInDirectly() throws Exception {
        // a WeChat account of its own for this test (the stand-in names it by the device id)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "wx" + freshPhone());
        LoginActivity first = wechatLogin();
        // The bind screen opens after a server round trip, so the test polls until a start is
        // recorded.
        TestSupport.await(() -> Shadows.shadowOf(first).peekNextStartedActivity() != null);
        Intent bindRequest = Shadows.shadowOf(first).peekNextStartedActivity();
        BindPhoneActivity bind = (BindPhoneActivity) TestSupport.startNext(first);

        String tele = freshPhone();
        ((EditText) bind.findViewById(R.id.codeEt)).setText(requestCode(bind, R.id.phoneEt, tele));
        bind.findViewById(R.id.submitBtn).performClick();
        TestSupport.await(bind::isFinishing);
        // Returning bind's result to the first login screen completes that login with OK.
        Shadows.shadowOf(first).receiveResult(bindRequest, Shadows.shadowOf(bind).getResultCode(),
                Shadows.shadowOf(bind).getResultIntent());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(first).getResultCode());
        String id = ((User) Shadows.shadowOf(first).getResultIntent().getParcelableExtra("user")).id;

        // Drains leftovers from the first login before the second login screen is built.
        ShadowLooper.idleMainLooper();
        // Same device id, so the account now has a phone and login must finish without the bind
        // screen.
        LoginActivity second = wechatLogin();
        TestSupport.await(second::isFinishing);
        assertEquals(id, ((User) Shadows.shadowOf(second).getResultIntent().getParcelableExtra("user")).id);
        assertNull(Shadows.shadowOf(second).peekNextStartedActivity());
    }

    @Test
    public void bindPhoneChecksTheForm() throws Exception {
        // The unionid is supplied directly, so bind opens without a WeChat round trip.
        Intent intent = new Intent().putExtra("unionid", "o" + freshPhone());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        bind.findViewById(R.id.submitBtn).performClick();
        assertEquals("手机号不能为空", TestSupport.latestToast());

        ((EditText) bind.findViewById(R.id.phoneEt)).setText(freshPhone());
        // Idling before the second click lets ButterKnife's debounce pass it.
        ShadowLooper.idleMainLooper();
        bind.findViewById(R.id.submitBtn).performClick();
        assertEquals("验证码不能为空", TestSupport.latestToast());
    }
}
