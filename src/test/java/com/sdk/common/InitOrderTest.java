/*
 * Checks that an init request Unity makes before the channel SDK has answered is kept. The first
 * Init yields a single Unity message. When MainActivity later starts GameSDK's init, and that init
 * fails because the key was removed, the pending request receives the error as the second message.
 */
package com.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.highwind.ios.MainActivity;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Unity asks for init before the SDK has answered (a fork of its own: GameSDK keeps the answer). */
@RunWith(RobolectricTestRunner.class)
public class InitOrderTest {
    @Test
    public void sdkAnswerComingAfterUnityAskedIsSentThen() {
        // No MainActivity exists yet, so a plain activity fills UnityPlayer.currentActivity for
        // this early Init.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.getInstance().Init();
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        // The one message is the device info. No init answer can follow yet, because the SDK has
        // not been started.
        assertEquals(1, unity.size());

        // Without the product key in the manifest the SDK init fails.
        shadowOf(UnityPlayer.currentActivity.getPackageManager()).getInternalMutablePackageInfo("com.pririlor.sanguo")
                .applicationInfo.metaData.remove("quick_product_key_token");
        // Creating MainActivity runs GameSDK.InitSDK, whose failure answer now reaches the request
        // that was waiting.
        Robolectric.buildActivity(MainActivity.class).setup();
        unity = ShadowLog.getLogsForTag("Unity");
        assertEquals(2, unity.size());
        // Note the message names: the error is OnInitSDKError, while the success message
        // SDKManagerTest expects is onInitSuccess with a lowercase o.
        assertEquals("SDK_Object.OnInitSDKError()", unity.get(1).msg);
    }
}
