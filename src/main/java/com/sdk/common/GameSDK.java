/*
 * Static bridge between the game and the QuickSDK channel library, holding the game activity, the
 * loaded Setting and the init state in static fields. InitSDK must run first: it stores the
 * activity, loads product code, key and token through Setting, registers the notifier callbacks
 * and starts SDK init. Init success reaches Unity only once both sides are ready, because
 * SDKCallInit and UnityCallInit each record their half and whichever comes second reports. Login,
 * logout and exit results come back through the registered callbacks, while Pay and ReportData
 * turn the game's JSON into the library's order and role objects.
 */
package com.sdk.common;

import android.app.Activity;
import android.util.Base64;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.sdk.common.Core.UnityHelper;
import com.sdk.common.until.DeviceID;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSDK extends GameSDKBase
{
    /**
     * Set while a login is in flight so that repeated Login calls are ignored; QuickLoginCallback
     * clears it on every outcome.
     */
    public static boolean logining = false;

    /**
     * -1 means the SDK init result has not arrived yet, 0 means failure and 1 means success.
     */
    private static int _initSdk = -1;
    private static Activity _gameActivity;

    /**
     * Becomes true once Unity has asked for the init result.
     */
    private static boolean _initByUnity = false;

    private static Setting _setting;
	
    public static Activity GetActivity()
    {
    	return _gameActivity;
    }

    public static void InitSDK(Activity gameActivity)
    {
        _gameActivity = gameActivity;

        SetTag("DaCheng");

        _setting = new Setting();
        _setting.Init(_gameActivity);

        QuickSDK.getInstance().setInitNotifier(new QuickInitCallback());
        QuickSDK.getInstance().setLoginNotifier(new QuickLoginCallback());
        QuickSDK.getInstance().setLogoutNotifier(new QuickLogoutCallback());
        QuickSDK.getInstance().setSwitchAccountNotifier(new QuickSwitchCallback());
        QuickSDK.getInstance().setPayNotifier(new QuickPayCallback());
        QuickSDK.getInstance().setExitNotifier(new QuickExitCallBack());

        // Init starts after all notifiers are registered, so the init callback is in place when
        // the result arrives.
        Sdk.getInstance().init(_gameActivity, _setting.productCode, _setting.productKey);

        Log("initSDK calling...");
    }

	public static void Login()
	{
        if (logining)
            return;

		Log("login...");
        logining = true;

        // The library's login runs on the UI thread, and its result arrives through
        // QuickLoginCallback.
        _gameActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                User.getInstance().login(_gameActivity);
            }
        });
	}

	public static void Pay(int goodTotal , int goodId , String goodname , int count ,
			   			   String pay_description , String extraInfo , String notifyUrl){
        try
        {
            LogError("total:" + goodTotal + " productId:" + goodId + " productBundleName:" + goodname + " Count:" + count
                    + " unitName:" + pay_description + " callbackInfo:" + extraInfo + "callbackUrl:" + notifyUrl);

            // extraInfo must be JSON with serverid, playerid, productid and vipLevel. A missing or
            // malformed field throws JSONException: no payment starts and the game gets OnPayFailed.
            JSONObject unionjson = new JSONObject(extraInfo);
            int server_id = unionjson.getInt("serverid");
            long role_id = unionjson.getLong("playerid");
            int productid = unionjson.getInt("productid");
            int vipLevel = unionjson.getInt("vipLevel");

            // Packs server, role, product and app token as "server:role:product:token", so 3,
            // 1001, 7 and token T give "3:1001:7:T". The result is then Base64-encoded without
            // line breaks and sent as the order's extras.
            String unionbase64 = String.format(Locale.ENGLISH, "%d:%d:%d:%s", server_id, role_id, productid, _setting.app_token);
            unionbase64 = Base64.encodeToString(unionbase64.getBytes(), Base64.NO_WRAP);

            String roleName = "";
            int role_level = 0;
            String party_name = "";
            int coin = 0;
            String serverName = "";
            String roleCreateTime = "0";

            // Role details come from the user data cached by SDKManager. An empty string or
            // missing keys leave the defaults above, and a JSON parse error is only logged.
            String userData = SDKManager.getInstance().GetUserData();

            if (!StringUtil.IsNullOrEmpty(userData))
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(userData);
                    roleName = TryValue(jsonObject, "playername", "");
                    serverName = TryValue(jsonObject, "servername", "");
                    role_level = Integer.parseInt(TryValue(jsonObject, "playerlevel", "0"));
                    coin = Integer.parseInt(TryValue(jsonObject, "soulnum", "0"));
                    party_name = TryValue(jsonObject, "gangname", "");
                    roleCreateTime = TryValue(jsonObject, "rolecreatetime", "0");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(String.valueOf(server_id));
            gameRoleInfo.setServerName(serverName);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(String.valueOf(role_id));
            gameRoleInfo.setRoleCreateTime(roleCreateTime);

            gameRoleInfo.setGameUserLevel(String.valueOf(role_level));
            gameRoleInfo.setVipLevel(String.valueOf(vipLevel));
            gameRoleInfo.setGameBalance(String.valueOf(coin));
            gameRoleInfo.setPartyName(party_name);

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(DeviceID.GetOrderId());
            orderInfo.setGoodsName(pay_description);
            orderInfo.setCount(count);
            // goodTotal is in hundredths, so 600 becomes 6.0. Amount and price both get this total
            // whatever count is.
            orderInfo.setAmount(goodTotal / 100.0);
            orderInfo.setPrice(goodTotal / 100.0);
            orderInfo.setGoodsID(String.valueOf(goodId));
            orderInfo.setGoodsDesc(pay_description);
            orderInfo.setExtrasParams(unionbase64);

            orderInfo.setCallbackUrl(notifyUrl);
            Payment.getInstance().pay(_gameActivity, orderInfo, gameRoleInfo);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            UnityHelper.OnPayFailed();
        }
	}

	public static void Logout()
	{	
		Log("logout...");
		
		// Runs on the UI thread; the result arrives through QuickLogoutCallback.
		_gameActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				User.getInstance().logout(_gameActivity);
			}
		});

	}

    //SDK回调初始化
    public static void SDKCallInit(boolean result)
    {
        // Records the result. It is reported now only if Unity already called UnityCallInit;
        // otherwise UnityCallInit reports it later.
        _initSdk = result ? 1 : 0;
        if (_initByUnity)
        {
            if (result)
            	UnityHelper.OnInitSuccess("");
            else
            	UnityHelper.OnInitSDKError();
        }

    }

    //Unity回调初始化
    public static void UnityCallInit()
    {
        _initByUnity = true;

        // A value of -1 means the SDK has not answered yet, and SDKCallInit will report when it
        // does.
        if(_initSdk >= 0)
        {
            if (_initSdk == 1)
            	UnityHelper.OnInitSuccess("");
            else
            	UnityHelper.OnInitSDKError();
        }
    }

    /**
     * A parse error on extraInfo is caught below and ends the call silently. Missing keys fall
     * back to defaults such as "1" for playerid and "default" for names.
     */
    public static void ReportData(int type, String extraInfo) throws JSONException {
        LogError("ReportData... mode:" + type);

        JSONObject jsonObject;

        try
        {
            jsonObject = new JSONObject(extraInfo);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return;
        }

        String roleId = TryValue(jsonObject, "playerid", "1");

        String roleName = TryValue(jsonObject, "playername", "default");

        String roleLevel = TryValue(jsonObject, "playerlevel", "0");

        String serverId = TryValue(jsonObject, "serverid", "0");

        String serverName = TryValue(jsonObject, "servername", "default");

        String vipLevel = TryValue(jsonObject, "viplevel", "0");

        String gameBalance = TryValue(jsonObject, "soulnum", "0");

        String roleCreateTime = TryValue(jsonObject, "rolecreatetime", "0");

        String partyId = TryValue(jsonObject, "gangid", "0");

        String partyName = TryValue(jsonObject, "gangname", "default");

        String powerString = TryValue(jsonObject, "fightPower", "0");

		boolean isCreate = false;

		// Only type 2, the CreatePlayer value of RoleInfoType, marks the report as a new role;
		// every other type reports an existing one.
		switch (type)
		{
			case 2:
				isCreate = true;
				break;

		}

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverId); 	//所在的区ID
        gameRoleInfo.setServerName(serverName); 	//所在的区名
        gameRoleInfo.setGameRoleName(roleName); 	//角色名
        gameRoleInfo.setGameRoleID(roleId); 	//角色ID
        gameRoleInfo.setGameBalance(gameBalance); 	//余额
        gameRoleInfo.setVipLevel(vipLevel); 	//vip等级
        gameRoleInfo.setGameUserLevel(roleLevel); 	//游戏等级(非vip等级)
        gameRoleInfo.setPartyName(partyName); 	//工会名称
        gameRoleInfo.setRoleCreateTime(roleCreateTime); 	//角色创建时间
        gameRoleInfo.setPartyId(partyId); 		//工会ID
        gameRoleInfo.setGameRoleGender("男"); 	    //角色性别
        gameRoleInfo.setGameRolePower(powerString);//角色战斗力
        gameRoleInfo.setPartyRoleId("0"); 	//工会角色ID
        gameRoleInfo.setPartyRoleName("0");//工会角色名
        gameRoleInfo.setProfessionId("0");		//职业或职位ID
        gameRoleInfo.setProfession("无");	    //职业或职位
        gameRoleInfo.setFriendlist("无");
		User.getInstance().setGameRoleInfo(_gameActivity, gameRoleInfo, isCreate);

        LogError("ReportData complate");
    }

    /**
     * Returns stdValue when the object is null, lacks the key, or getString throws. Otherwise
     * getString gives the value as text, so a number 12 comes back as "12".
     */
    private static String TryValue(JSONObject jsonObject, String valueName, String stdValue)
    {
    	if (jsonObject == null)
        {
            return stdValue;
        }
        
    	if (!jsonObject.has(valueName))
        {
    		return stdValue;
        }
    	
		try
		{
			return jsonObject.getString(valueName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
    	
    	return stdValue;
    }
	
	public static void Toast(String str)
	{
		try
		{
			// Toasts are shown on the UI thread, and the Runnable captures str.
			_gameActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					android.widget.Toast.makeText(_gameActivity, str, android.widget.Toast.LENGTH_SHORT).show();
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void ExitGame()
	{
		// The exit result comes back through the QuickExitCallBack registered in InitSDK.
		Sdk.getInstance().exit(_gameActivity);
	}
}
