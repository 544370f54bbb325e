/*
 * Singleton bridge that turns Unity-side requests into GameSDK calls for login, payment, logout,
 * quit and role reporting. It caches the logged-in user, so a repeated login reports success
 * without the SDK login. It keeps the last non-quit role report, so a quit report is sent once
 * before logout. Login results become a uid/token/channel string forwarded through UnityHelper.
 */
package com.sdk.common;

import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.entity.UserInfo;
import com.sdk.common.Core.UnityHelper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager extends CommonSDKManager {
    private static SDKManager _instance = null;
    /**
     * Last non-quit role JSON sent to GameSDK; empty means no quit report is owed.
     */
    private String _jsonData = "";
    private UserInfo _userData;

    public static SDKManager getInstance() {
        if (_instance == null)
            _instance = new SDKManager();
        return _instance;
    }

    public SDKManager() {
        _platformType = "pf_pilot";
        _notifyUrl = "http://recharge.example/pay/channel/360/ss_pay_proxy.php";
        _userData = null;
    }

    // 平台独有的初始化，无登陆
    public void Init() {
        super.Init();
        GameSDK.UnityCallInit();
    }

    // 登陆
    public void Login(String createRole) {
        // A cached user skips the SDK login and reports success at once.
        if (_userData != null) {
            OnLoginSuccess(_userData);
        } else
            GameSDK.Login();
    }

    // 快速登陆，无界面
    public void LoginRapidly() {
        // The cached user may be null, which sends the empty 'uid:,token:' string.
        OnLoginSuccess(_userData);
    }

    // 支付
    public void Pay(int amount, int goodsid, String goodsName, int count, String extraInfo, String useData, String notifyUrl) {
        GameSDK.Pay(amount, goodsid, goodsName, count, extraInfo, useData, notifyUrl);
    }


    // 登出
    public void Logout() {
        if (!_jsonData.equals(""))  // 登出之前需要上报退出
        {
            try {
                GameSDK.ReportData(RoleInfoType.QuitGame.value(), _jsonData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Clearing prevents a later quit report from SendRoleInfo from being sent again.
            _jsonData = "";
        }
        Log.e("[SDK/E]", "Logout");
        GameSDK.Logout();
    }


    // 退出游戏
    public void QuitGame() {
        GameSDK.ExitGame();
    }

    // 登出callback
    public void OnLogout() {
        _userData = null; // 会话id置为空
        UnityHelper.OnLogout("");
    }

    // 登出callback2
    public void OnLogout2(UserInfo user) {
        // Unlike OnLogout, keeps the given user cached, so the next Login succeeds without the
        // SDK.
        _userData = user;
        UnityHelper.OnLogout("");
    }


    // 上报角色信息，type为8是退出
    public void SendRoleInfo(String json) {
        JSONObject jsonObject;
        int type;
        try {
            jsonObject = new JSONObject(json);
            type = jsonObject.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // A quit report is dropped when nothing was reported before; any other type, or a quit
        // after a report, is sent.
        if (type != RoleInfoType.QuitGame.value() || !_jsonData.equals("")) {
            try {
                GameSDK.ReportData(type, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A quit empties the cache, so Logout will not report another quit.
            _jsonData = (type != RoleInfoType.QuitGame.value()) ? json : "";
        }
    }

    // 内部获取上一次上报信息
    public String GetUserData() {
        return _jsonData;
    }

    //登陆成功
    public void OnLoginSuccess(UserInfo user) {
        _userData = user;
        String userInfoContent = "uid:,token:";
        if (user != null) {
            // 子渠道标识，未配置时使用渠道类型
            String channel = Extend.getInstance().getExtrasConfig("channel");
            // An empty extras value falls back to the numeric channel type; uid 42, token abc and
            // channel xyz give 'uid:42,token:abc-xyz'.
            if (StringUtil.IsNullOrEmpty(channel))
                channel = String.valueOf(Extend.getInstance().getChannelType());
            userInfoContent = String.format(Locale.ENGLISH, "uid:%s,token:%s-%s", _userData.getUID(),
                    _userData.getToken(), channel);
        }
        UnityHelper.OnLoginSuccess(userInfoContent);
    }
}
