/*
 * Checks three shared helpers under Robolectric. Loggers from PrefGroups and LogManager are
 * expected to write formatted messages with prefixed tags to Android's log, JsonHelper to
 * round-trip a bean both alone and inside a list, and PrefsHelper to store typed values and give
 * defaults for missing keys. Log checks read ShadowLog's captured items through the logged helper,
 * which finds an entry by level and exact message, so the order of entries does not matter.
 */
package com.leaf.common.global;

import android.util.Log;

import com.alibaba.fastjson.TypeReference;
import com.leaf.app.model.bean.WxPayRequest;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.helper.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Logging through the PrefGroups loggers, JsonHelper with the serializer set at start, PrefsHelper. */
@RunWith(RobolectricTestRunner.class)
public class InfrastructureTest {

    /**
     * Returns the first captured item with this level and exact message. A missing entry throws
     * AssertionError naming the message, instead of returning null and failing later with a
     * NullPointerException on .tag or .throwable.
     */
    private static ShadowLog.LogItem logged(int type, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == type && msg.equals(item.msg)) {
                return item;
            }
        }
        throw new AssertionError("not logged: " + msg);
    }

    @Test
    public void prefGroupLoggersReachAndroidLogFormatted() {
        PrefGroups.primaryLogger.log("url=%s code=%d", "http://x", 7);
        IllegalStateException boom = new IllegalStateException("boom");
        // The trailing exception does not fill a placeholder: "upload" fills %s, and the exception
        // is expected to become the item's throwable.
        PrefGroups.CrashLogger.error("task %s failed", "upload", boom);
        // Given only a throwable, logError is expected to log its message "boom" at ERROR level
        // and attach the same exception.
        PrefGroups.defaultLogger.logError(boom);
        // A logger built with a null config is still expected to log, with "leaf" prefixed to its
        // name as the tag.
        LogManager.newLogger("plain", LogManager.getDefaultPrinter(), null).info("no config");

        assertEquals("leafprimary", logged(Log.INFO, "url=http://x code=7").tag);
        assertSame(boom, logged(Log.ERROR, "task upload failed").throwable);
        assertEquals("leafcrash", logged(Log.ERROR, "task upload failed").tag);
        assertSame(boom, logged(Log.ERROR, "boom").throwable);
        assertEquals("leafplain", logged(Log.INFO, "no config").tag);
    }

    @Test
    public void jsonHelperRoundTripsABean() {
        WxPayRequest pay = new WxPayRequest();
        pay.appid = "wx1";
        pay.prepayid = "p1";
        String json = JsonHelper.toJson(pay);
        assertEquals("p1", JsonHelper.fromJson(json, WxPayRequest.class).prepayid);
        // The anonymous TypeReference subclass captures the full generic type List<WxPayRequest>,
        // so the Type overload of fromJson can build bean elements from the array.
        List<WxPayRequest> list = JsonHelper.fromJson("[" + json + "]", new TypeReference<List<WxPayRequest>>() {
        }.getType());
        assertEquals("wx1", list.get(0).appid);
    }

    @Test
    public void prefsHelperStoresAndReadsBack() {
        WxPayRequest pay = new WxPayRequest();
        pay.sign = "s1";
        PrefsHelper.putString("name", "leaf");
        PrefsHelper.putInt("count", 3);
        PrefsHelper.putLong("time", 5L);
        PrefsHelper.putBoolean("seen", true);
        PrefsHelper.putObject("pay", pay);

        assertEquals("leaf", PrefsHelper.getString("name"));
        assertEquals(3, PrefsHelper.getInt("count"));
        assertEquals(5L, PrefsHelper.getLong("time"));
        assertEquals(true, PrefsHelper.getBooleanOrFalse("seen"));
        assertEquals("s1", PrefsHelper.getObject("pay", WxPayRequest.class).sign);
        PrefsHelper.remove("name");
        // A removed key is expected to read back as an empty string, not null. A missing key gives
        // null from getObject and false from getBooleanOrFalse.
        assertEquals("", PrefsHelper.getString("name"));
        assertNull(PrefsHelper.getObject("missing", WxPayRequest.class));
        assertFalse(PrefsHelper.getBooleanOrFalse("missing"));
    }
}
