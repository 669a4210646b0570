package com.veldetra.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.beltezo.sms.SmsStore;
import com.beltezo.sms.core.service.BillSmsService;

import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaWebView;
import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Each test plays Cordova's part: it creates the plugin, sets ctx and webView and calls execute. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private <T extends Plugin> T cordova(T plugin) {
        plugin.ctx = new CordovaInterface(app);
        plugin.webView = new CordovaWebView(app);
        return plugin;
    }

    private static JSONArray args(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value);
        }
        return array;
    }

    @Test
    public void scanHistoryHandsOverBillsAndAccountsThenEmptiesTheBills() throws Exception {
        SmsStore.install();
        SmsStore.receive("95555", "【招商银行】张三向您尾号1234的账户转账人民币5,000.00元，请查收。", 1402468200000L);
        SmsStore.receive("13800138000", "晚上七点老地方吃饭，别迟到", 1402556600000L);
        SmsStore.receive("95558", "【中信银行】您尾号4321的中信卡于06月12日14:30，二维码支付人民币58.00元，当前余额为人民币1,000.00元。", 1402557600000L);

        PluginResult result = cordova(new SmsScanHistoryPlugin()).execute("scan", args(), "SmsScanHistory1");
        assertEquals(PluginResult.Status.OK, result.getStatus());
        JSONObject message = new JSONObject(result.getMessage());
        JSONArray bills = message.getJSONArray("bills");
        assertEquals(2, bills.length());
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1402557600000L));
        assertEquals("4321,0,58.00," + createTime + ",CNY,,中信银行,1,【中信银行】您尾号4321的中信卡于06月12日14:30，二维码支付人民币58.00元，当前余额为人民币1,000.00元。",
                bills.getString(0));
        assertTrue(bills.getString(1).startsWith("1234,1,5000.00,"));
        JSONArray accounts = message.getJSONArray("accounts");
        assertEquals(2, accounts.length());
        assertTrue(accounts.getString(0).contains(",4321,"));
        assertTrue(accounts.getString(1).contains(",1234,"));
        assertEquals(0, BillSmsService.getInstance().getListByTime(0).size());

        SmsStore.install();
        SmsStore.receive("13800138000", "晚上七点老地方吃饭，别迟到", 1402556600000L);
        message = new JSONObject(cordova(new SmsScanHistoryPlugin()).execute("scan", args(), "SmsScanHistory2").getMessage());
        assertEquals(0, message.getJSONArray("bills").length());
        assertEquals(0, message.getJSONArray("accounts").length());
    }

    @Test
    public void billingSwitchSetsTheNotificationPreference() {
        SharedPreferences setting = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
        cordova(new SmsBillingSwitchPlugin()).execute("switch", args("close"), "SmsBillingSwitch1");
        assertEquals("close", setting.getString("SMS_STAT", ""));
        cordova(new SmsBillingSwitchPlugin()).execute("switch", args("open"), "SmsBillingSwitch2");
        assertEquals("open", setting.getString("SMS_STAT", ""));
        cordova(new SmsBillingSwitchPlugin()).execute("switch", args(), "SmsBillingSwitch3");
        assertEquals("open", setting.getString("SMS_STAT", ""));
    }

    @Test
    public void aesTokenDecryptsToTheUidAndTheTime() throws Exception {
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        PluginResult result = cordova(new AESPlugin()).execute("encrypt", args("uid10086"), "AES1");
        String after = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        assertEquals(PluginResult.Status.OK, result.getStatus());
        String hex = result.getMessage();
        assertTrue(hex.matches("([0-9a-f]{2})+"));

        byte[] secret = new byte[hex.length() / 2];
        for (int i = 0; i < secret.length; i++) {
            secret[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES"));
        String plain = new String(cipher.doFinal(secret));
        assertTrue(plain, plain.equals("uid10086" + before) || plain.equals("uid10086" + after));

        PluginResult error = cordova(new AESPlugin()).execute("encrypt", args(), "AES2");
        assertEquals(PluginResult.Status.ERROR, error.getStatus());
        assertEquals("Index 0 out of range [0..0)", error.getMessage());
    }

    @Test
    public void talkingDataEventsAreReportedWithTheirLabels() {
        ShadowLog.clear();
        PluginResult result = cordova(new TCAgentPlugin()).execute("event", args("40101", "40201"), "TCAgent1");
        assertEquals(PluginResult.Status.OK, result.getStatus());
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("TCAgent");
        assertEquals(2, events.size());
        assertEquals("40101 点击离线记账", events.get(0).msg);
        assertEquals("40201 登录", events.get(1).msg);

        result = cordova(new TCAgentPlugin()).execute("event", args("99999"), "TCAgent2");
        assertEquals(PluginResult.Status.OK, result.getStatus());
        assertEquals(2, ShadowLog.getLogsForTag("TCAgent").size());
    }

    @Test
    public void loginPageLoadsAndLoginSuccessOpensTheOnlinePage() throws Exception {
        PALoginPagePlugin plugin = cordova(new PALoginPagePlugin());
        assertNull(plugin.execute("login", args("https://login.jrgj.example/login.html"), "PALoginPage1"));
        ShadowWebView page = shadowOf(plugin.webView);
        assertTrue(plugin.webView.getSettings().getJavaScriptEnabled());
        assertSame(plugin, page.getJavascriptInterface("jrgj"));
        assertEquals("https://login.jrgj.example/login.html", page.getLastLoadedUrl());

        plugin.loginSuccess("S-42\"x");
        assertEquals("file:///android_asset/www/online.html", page.getLastLoadedUrl());
        assertEquals("javascript:jrgj.loginSuccess(\"S-42\\\"x\")", page.getLastEvaluatedJavascript());
        try (InputStream online = app.getAssets().open("www/online.html")) {
            assertTrue(new String(online.readAllBytes(), StandardCharsets.UTF_8).contains("loginSuccess: function (sessionId)"));
        }
    }

    @Test
    public void calnenixAndSmsBillingAnswerAsWritten() {
        PluginResult result = cordova(new CalnenixPlugin()).execute("track", args(), "Calnenix1");
        assertEquals(PluginResult.Status.OK, result.getStatus());
        assertEquals("", result.getMessage());
        assertNull(cordova(new SmsBillingPlugin()).execute("billing", args(), "SmsBilling1"));
    }
}
