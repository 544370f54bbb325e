/*
 * Runs the app's start-up path once and prints each step without asserting anything, so the run
 * passes unless a call throws. The splash screen must be idled past SPLASH_MILLIS before its next
 * intent exists. MainActivity is then built from that intent, so GameSDK's init has run before the
 * SDKManager calls begin. Those calls then follow the order of one game session, and the string
 * answers are printed last.
 */
package com.pririlor.sanguo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garbemex.gamesdk.SplashActivity;
import com.highwind.ios.MainActivity;
import com.quicksdk.QuickSdkSplashActivity;
import com.sdk.common.SDKManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game's Android side under Robolectric, its host here: `mvn -B test -Dtest=GameStart`.
 * It does what Android and the Unity scripts would do and prints what the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void run() {
        // Sends android.util.Log output to standard output, including the messages for the game
        // under tag Unity, so they appear in the run.
        ShadowLog.stream = System.out;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("application " + splash.getApplication().getClass().getName() + ", splash shown");
        // Moves the main looper's clock past the splash delay so the posted onSplashStop runs.
        // Without this, getNextStartedActivity would still return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getClassName());
        // Building MainActivity from the splash's intent runs its onCreate, which starts GameSDK's
        // init before any call below.
        Robolectric.buildActivity(MainActivity.class, next).setup();

        SDKManager sdk = SDKManager.getInstance();
        // The calls run in session order. SendRoleInfo comes before Pay so that the order carries
        // the reported role name and server name.
        sdk.Init();
        sdk.Login("");
        sdk.SendRoleInfo("{\"type\":2,\"playerid\":1001,\"playername\":\"hero\",\"serverid\":3,\"servername\":\"s3\"}");
        // The amount 600 reaches the order as 6.0. Payment is left at its default unpaid answer,
        // so the game receives OnPayFailed.
        sdk.Pay(600, 7, "gems", 1, "60 gems", "{\"serverid\":3,\"playerid\":1001,\"productid\":7,\"vipLevel\":1}", "");
        sdk.Logout();
        sdk.QuitGame();
        // These four answers arrive as return values, not as Unity messages.
        System.out.println("CheckUseOBB: " + sdk.CheckUseOBB());
        System.out.println("CheckOBBComplete: " + sdk.CheckOBBComplete());
        System.out.println("GetAppVersionName: " + sdk.GetAppVersionName());
        System.out.println("GetChannelLabel: " + sdk.GetChannelLabel());
    }
}
