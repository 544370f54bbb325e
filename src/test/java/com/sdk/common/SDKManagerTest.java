/*
 * Drives SDKManager the way Unity's scripts do and checks two logs captured by ShadowLog: messages
 * for the game under tag Unity, and channel SDK reports under tag QuickSDK. Every test begins from
 * the state setUp builds: a new MainActivity, one Init, one Logout, payments answering unpaid, and
 * an empty log. The index used in each assertion therefore counts only that test's own messages.
 */
package com.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;

import com.garbemex.gamesdk.GameProxyApplication;
import com.garbemex.gamesdk.SplashActivity;
import com.highwind.ios.MainActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The jobs as Unity calls them through SDKManager, ending in what the game receives. */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    /**
     * This package's meta-data and OBB folder are what the tests edit, so it must match the built
     * application id.
     */
    private static final String PACKAGE = "com.pririlor.sanguo";
    /**
     * The four fields Pay reads from useData. vipLevel 2 shows up in the order even though no role
     * report gives one.
     */
    private static final String USE_DATA = "{\"serverid\":3,\"playerid\":1001,\"productid\":7,\"vipLevel\":2}";

    /**
     * TemporaryFolder makes a new folder for each test and deletes it afterwards; the OBB test
     * uses it as an unpacked install.
     */
    @Rule
    public TemporaryFolder codePath = new TemporaryFolder();

    private MainActivity activity;
    private final SDKManager sdk = SDKManager.getInstance();

    @Before
    public void setUp() {
        // Creating MainActivity runs GameSDK.InitSDK, so the SDK's init answer already exists when
        // sdk.Init is called next.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk.Init();
        // Logout drops any user cached by an earlier test, so each login test starts signed out.
        sdk.Logout();
        // Payments answer unpaid unless a test turns paid answers on itself.
        Payment.getInstance().setAnswerPaid(false);
        // Clears the messages setUp itself produced, so index 0 in each test is that test's first
        // message.
        ShadowLog.clear();
    }

    /**
     * Keeps only the message texts for one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /**
     * uidToken has the form uid:<id>,token:<token>-<channel>, for example "uid:u2,token:t2-0" with
     * channel type 0.
     */
    private static String login(String uidToken) {
        return "SDK_Object.OnLoginSuccess(" + uidToken + ")";
    }

    @Test
    public void splashOpensMainActivityWhichInitsTheSdk() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Before the delay has passed, the splash has not started anything yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The started MainActivity is the one Unity's helpers act on.
        assertSame(main, UnityPlayer.currentActivity);
        // The application class comes from the app's manifest, not from the splash.
        assertTrue(main.getApplication() instanceof GameProxyApplication);
        ShadowLog.clear();
        sdk.Init();
        List<String> unity = logs("Unity");
        // Robolectric reports no validated network by default, so the device info says INVALID. It
        // comes first, and the init answer follows.
        assertTrue(unity.get(0).startsWith("SDK_Object.OnDeviceInfo({\"Network\":\"INVALID\""));
        assertEquals("SDK_Object.onInitSuccess()", unity.get(1));
    }

    @Test
    public void deviceInfoNamesTheValidatedNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Replaces the capabilities of the active network, which is what getNetWorkType reads from
        // API 23 on.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        sdk.Init();
        shadowOf(nc).removeTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        sdk.Init();
        List<String> unity = logs("Unity");
        assertTrue(unity.get(0).contains("\"Network\":\"WIFI\""));
        // Index 2, not 1, because each Init sends the device info and then the init answer.
        // Validated cellular with no proxy reads as 5G, which is the result getNetWorkType gives
        // such a network from API 30.
        assertTrue(unity.get(2).contains("\"Network\":\"5G\""));
    }

    @Test
    public void loginReportsTheSdkUserThenTheCachedOne() {
        // With no user cached, LoginRapidly reports an empty uid and token and no channel suffix.
        sdk.LoginRapidly();
        sdk.Login("");
        List<String> unity = logs("Unity");
        assertEquals(login("uid:,token:"), unity.get(0));
        // The token is a 36-character UUID followed by "-" and the channel type, which is 0 here.
        assertTrue(unity.get(1).matches("SDK_Object\\.OnLoginSuccess\\(uid:local,token:[0-9a-f-]{36}-0\\)"));
        sdk.Login("");
        sdk.LoginRapidly();
        // Both repeat calls send the cached message unchanged, with no new token. The SDK login
        // therefore runs only once until Logout.
        assertEquals(Arrays.asList(unity.get(0), unity.get(1), unity.get(1), unity.get(1)), logs("Unity"));

        // A sub-channel in the SDK's extras replaces the channel type.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(PACKAGE)
                .applicationInfo.metaData.putString("channel", "sub7");
        sdk.LoginRapidly();
        // The channel suffix is read again for every report, so the meta-data change shows at once
        // without a new SDK login.
        assertTrue(logs("Unity").get(4).endsWith("-sub7)"));
    }

    @Test
    public void loginCancelOrFailureReopensLogin() {
        // A login already open is not started again.
        GameSDK.logining = true;
        sdk.Login("");
        // While logining is true, Login sends nothing.
        assertTrue(logs("Unity").isEmpty());
        // Judging by the two success messages that follow, failure and cancel each start a new SDK
        // login, and that login answers with user local.
        new QuickLoginCallback().onFailed("network", "");
        new QuickLoginCallback().onCancel();
        List<String> unity = logs("Unity");
        assertEquals(2, unity.size());
        assertTrue(unity.get(0).startsWith("SDK_Object.OnLoginSuccess(uid:local,token:"));
        assertTrue(unity.get(1).startsWith("SDK_Object.OnLoginSuccess(uid:local,token:"));
    }

    @Test
    public void roleReportsMarkCreationAndSendTheExitOnce() {
        // This first type 8 arrives before any role and adds nothing to the three reports checked
        // below.
        sdk.SendRoleInfo("{\"type\":8}");
        sdk.SendRoleInfo("{\"type\":2,\"playerid\":1001,\"playername\":\"hero\",\"serverid\":3}");
        sdk.SendRoleInfo("{\"type\":4,\"playerid\":1001,\"playerlevel\":5}");
        // A string that is not JSON makes no report.
        sdk.SendRoleInfo("not json");
        sdk.SendRoleInfo("{\"type\":8}");
        sdk.SendRoleInfo("{\"type\":8}");
        List<String> reports = logs("QuickSDK");
        // Six calls give three reports: the creation report, the level update, and the exit, which
        // is sent only once however often type 8 repeats.
        assertEquals(3, reports.size());
        // The startsWith check relies on the order of GameRoleInfo's keys, which follows the order
        // of the setter calls. serverName reads default because the type 2 report gives no
        // servername.
        assertTrue(reports.get(0).startsWith("setGameRoleInfo isCreate=true {serverID=3, serverName=default, gameRoleName=hero, gameRoleID=1001,"));
        assertTrue(reports.get(1).startsWith("setGameRoleInfo isCreate=false"));
        assertTrue(reports.get(1).contains("gameUserLevel=5"));
        assertTrue(reports.get(2).contains("gameRoleID=1, gameBalance=0"));
        // After the exit, the stored user data is empty.
        assertEquals("", sdk.GetUserData());
    }

    @Test
    public void payAnswersUnpaidOrPaidWithTheOrderExtras() {
        // The role's name, server name and level as text are what Pay later adds to the order.
        sdk.SendRoleInfo("{\"type\":1,\"playername\":\"hero\",\"servername\":\"s3\",\"playerlevel\":\"12\"}");
        ShadowLog.clear();
        sdk.Pay(600, 7, "gems", 1, "60 gems", USE_DATA, "http://notify.example/pay");
        assertEquals(Arrays.asList("SDK_Object.OnPayFailed()"), logs("Unity"));
        String order = logs("QuickSDK").get(0);
        // 600 / 100 gives 6.0 for both amount and price. goodsid and productid are both 7, so this
        // check cannot tell which of them goodsID comes from.
        assertTrue(order.contains("amount=6.0, price=6.0, goodsID=7"));
        // The server ID and role ID come from useData; the role name and server name come from the
        // type 1 report.
        assertTrue(order.contains("role {serverID=3, serverName=s3, gameRoleName=hero, gameRoleID=1001,"));
        assertTrue(order.contains("gameUserLevel=12, vipLevel=2"));
        Matcher extras = Pattern.compile("extrasParams=([^,]+)").matcher(order);
        assertTrue(extras.find());
        // Decodes to useData's serverid, playerid and productid joined by colons, followed by a
        // fourth part.
        assertEquals("3:1001:7:app_token_placeholder", new String(Base64.getDecoder().decode(extras.group(1))));
        Matcher cpOrder = Pattern.compile("cpOrderID=([^,]+)").matcher(order);
        assertTrue(cpOrder.find());

        // Turns on paid answers, so the second Pay ends in OnPaySuccess.
        Payment.getInstance().setAnswerPaid(true);
        sdk.Pay(600, 7, "gems", 1, "60 gems", USE_DATA, "");
        String paid = logs("Unity").get(1);
        assertTrue(paid.startsWith("SDK_Object.OnPaySuccess("));
        // The success message carries the second order's cpOrderID, which differs from the first
        // one's, so each Pay makes a new order ID.
        assertNotEquals("SDK_Object.OnPaySuccess(" + cpOrder.group(1) + ")", paid);

        // useData without the product id starts no payment, and the game is told it failed.
        ShadowLog.clear();
        sdk.Pay(600, 7, "gems", 1, "60 gems", "{\"serverid\":3,\"playerid\":1001}", "");
        assertEquals(Arrays.asList("SDK_Object.OnPayFailed()"), logs("Unity"));
        // No order is logged, so the productid check happens before Payment.pay is called.
        assertTrue(logs("QuickSDK").isEmpty());
    }

    @Test
    public void logoutSendsTheStoredExitThenForgetsTheUser() {
        sdk.Login("");
        String first = logs("Unity").get(0);
        // The type 1 report is stored here and sent later by Logout as the exit.
        sdk.SendRoleInfo("{\"type\":1,\"playerid\":1}");
        ShadowLog.clear();
        sdk.Logout();
        sdk.SwitchAccount();
        // Logout sends the stored exit once; SwitchAccount, coming after it, sends no further
        // report.
        assertEquals(1, logs("QuickSDK").size());
        sdk.Login("");
        List<String> unity = logs("Unity");
        assertEquals("SDK_Object.OnLogout()", unity.get(0));
        // Both Logout and SwitchAccount tell the game OnLogout.
        assertEquals("SDK_Object.OnLogout()", unity.get(1));
        // The cached user was forgotten, so this login brings a new token.
        assertNotEquals(first, unity.get(2));
    }

    @Test
    public void accountSwitchedInTheSdkIsReportedByTheNextLogin() {
        // The switch itself sends OnLogout, and the next Login reports the switched user, u2,
        // instead of a local one.
        new QuickSwitchCallback().onSuccess(new UserInfo("u2", "t2"));
        sdk.Login("");
        assertEquals(Arrays.asList("SDK_Object.OnLogout()", login("uid:u2,token:t2-0")), logs("Unity"));
    }

    @Test
    public void quitGameAnswersThroughTheSdkExit() {
        // The answer returns through the SDK's exit and QuickExitCallBack with an empty argument.
        sdk.QuitGame();
        assertEquals(Arrays.asList("SDK_Object.OnQuitGame()"), logs("Unity"));
    }

    @Test
    public void appInfoClipboardAndToast() {
        // These two strings must follow the built app's version name and channel label.
        assertEquals("1.0.1", sdk.GetAppVersionName());
        assertEquals("pf_pilot", sdk.GetChannelLabel());
        assertEquals(activity.getPackageCodePath(), sdk.GetPackageCodePath());
        // The copied text becomes the first item of the primary clip.
        sdk.CopyTextToClipboard("player42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("player42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        GameSDK.Toast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    /** An activity whose package code path is a folder, as an unpacked install has. */
    public static class ObbActivity extends Activity {
        /**
         * Static because Robolectric creates the activity itself; set it before buildActivity.
         */
        static File codePath;

        @Override
        public String getPackageCodePath() {
            return codePath.getPath();
        }
    }

    @Test
    public void obbChecksCompareTheSettingsHashWithTheObbTail() throws Exception {
        // With the normal install path, which is a file, OBB use is off and the completeness check
        // answers "not use obb".
        assertEquals("no", sdk.CheckUseOBB());
        assertEquals("not use obb", sdk.CheckOBBComplete());

        // From here the code path is the temporary folder, so settings.xml can be placed inside
        // it.
        ObbActivity.codePath = codePath.getRoot();
        // CheckUseOBB reads this file under the code path; with useObb True it answers "ok".
        File settings = new File(codePath.getRoot(), "assets/bin/Data/settings.xml");
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), ("<resources><bool name=\"useObb\">True</bool>\n"
                + "<bool name=\"f0bf77a1a833779ca19da7078d720803\">True</bool></resources>").getBytes());
        UnityPlayer.currentActivity = Robolectric.buildActivity(ObbActivity.class).setup().get();
        // A separate SDKManager runs the checks after currentActivity has changed to the
        // folder-backed activity.
        SDKManager obbManager = new SDKManager();
        assertEquals("ok", obbManager.CheckUseOBB());
        // External storage is not mounted yet, so no OBB file is found.
        assertEquals("not exsists", obbManager.CheckOBBComplete());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file takes Android's main.<n>.<package>.obb form inside Android/obb/<package>.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + PACKAGE);
        dir.mkdirs();
        // Only the last 65558 bytes are hashed: the first 100 are not.
        byte[] obb = new byte[100 + 65558];
        Arrays.fill(obb, (byte) 'a');
        Arrays.fill(obb, 0, 100, (byte) 'x');
        File obbFile = new File(dir, "main.1." + PACKAGE + ".obb");
        Files.write(obbFile.toPath(), obb);
        // The first 100 bytes differ from the rest, yet the check passes, which shows that only
        // the file's tail is read.
        assertEquals("ok", obbManager.CheckOBBComplete());
        obb[obb.length - 1] = 'b';
        Files.write(obbFile.toPath(), obb);
        // Changing the last byte of that tail makes the check fail.
        assertEquals("error md5", obbManager.CheckOBBComplete());
    }
}
