/*
 * Forwards SDK events to the Unity side by sending messages to one scene object. Each public
 * method targets a fixed handler name and passes its string payload unchanged. The two failure
 * notifications take no argument and send an empty string. Callers in the SDK layer, such as the
 * login success path in SDKManager, decide which event to raise.
 */
package com.sdk.common.Core;

import com.unity3d.player.UnityPlayer;

public class UnityHelper {

    /**
     * Every message is addressed to the scene object with this name, and its script must declare
     * methods whose names match the constants below.
     */
    private static final String UNITY_OBJECT = "SDK_Object";

    private static final String OnDeviceInfo = "OnDeviceInfo";
    private static final String OnLogout = "OnLogout";
    private static final String OnLoginFailed = "OnLoginFailed";
    private static final String OnLoginSuccess = "OnLoginSuccess";
    private static final String OnNo3rdExiterProvide = "OnNo3rdExiterProvide";
    private static final String OnQuitGame = "OnQuitGame";
    private static final String OnPaySuccess = "OnPaySuccess";
    private static final String OnPayFailed = "OnPayFailed";
    private static final String OnUserChanged = "OnUserChanged";
    /**
     * Unlike the other handler names, this one starts with a lowercase letter, so the receiving
     * method must use that exact spelling.
     */
    private static final String OnInitSuccess = "onInitSuccess";
    private static final String OnInitSDKError = "OnInitSDKError";

    public static void OnDeviceInfo(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnDeviceInfo, msg);
    }

    // 登出
    public static void OnLogout(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnLogout, msg);
    }

    // 登陆失败
    public static void OnLoginFailed(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnLoginFailed, msg);
    }

    // 登陆成功
    public static void OnLoginSuccess(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnLoginSuccess, msg);
    }

    public static void OnNo3rdExiterProvide(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnNo3rdExiterProvide, msg);
    }

    // 成功退出游戏
    public static void OnQuitGame(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnQuitGame, msg);
    }

    // 成功支付
    public static void OnPaySuccess(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnPaySuccess, msg);
    }

    // 支付失败
    public static void OnPayFailed() {
        // The payload is always empty, so the receiver learns only that payment failed.
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnPayFailed, "");
    }

    // 切换用户
    public static void OnUserChanged(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnUserChanged, msg);
    }

    // 初始化成功
    public static void OnInitSuccess(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnInitSuccess, msg);
    }

    // 初始化失败
    public static void OnInitSDKError() {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, OnInitSDKError, "");
    }
}
