/*
 * Lists every request the game's scripts make of the Android side: account, payment, role reports,
 * OBB checks and app details. The String methods answer as return values. As SDKManagerTest shows,
 * the void ones answer through SDK_Object messages sent back to Unity.
 */
package com.sdk.common.Core;

/** Unity脚本通过SDKManager调用的接口 */
public interface IUnityCallInterface
{
	void ShowCenter();

	void ShowGoogleCS();

	void QuitGame();

	void Login(String extraInfo);

	void LoginRapidly();

	void Logout();

	void SwitchAccount();

	void OnApplicationPause(boolean v);

	/**
	 * SDKManagerTest expects amount 600 to reach the order as 6.0, so amount is in hundredths.
	 * useData is JSON whose serverid, playerid, productid and vipLevel feed the order, and Pay
	 * refuses useData that lacks productid.
	 */
	void Pay(int amount, int goodsid, String goodsName, int count, String extraInfo, String useData, String notifyUrl);

	void ReqBalance();

	void ReqGetAllVCBundleList();

	void Init();

	String CheckUseOBB();

	String CheckOBBComplete();

	String GetPackageCodePath();

	void OnShowAcheives();

	void OnUnlockAcheive(String goodID);

	void ReleaseResource();

	void SendRoleInfo(String json);

	void CopyTextToClipboard(String param);

	void SendStatisticsEvent(int eventType);

	String GetChannelLabel();

	String GetAppVersionName();
}
