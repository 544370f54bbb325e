/*
 * Base implementation of the calls the Unity game makes into Android; most hooks are empty so
 * channel subclasses can override them. Init takes the current Unity activity into _activity,
 * reads network type, SIM operator, country and an optional location, and sends them to Unity as
 * JSON. Methods that need _activity run Init first when it is still null. The expansion-file check
 * chains three steps: getXmlMD5 takes an expected MD5 from the bundled settings.xml, getObbPath
 * builds the expected .obb location, and getMd5 hashes that file's tail so the two texts can be
 * compared.
 */
package com.sdk.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.sdk.common.Core.IUnityCallInterface;
import com.sdk.common.Core.UnityHelper;
import com.sdk.common.until.DeviceID;
import com.sdk.common.until.NetWorkUtil;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSDKManager implements IUnityCallInterface
{
	/**
	 * Role report kinds with the values 1, 2, 4 and 8. valueOf maps only these exact numbers and
	 * None's 0, so a combined value such as 3 yields null.
	 */
	enum RoleInfoType
	{
		None(0),

		Login(1),

		CreatePlayer(2),

		LevelUp(4),

		QuitGame(8);

		private int value = 0;

		private RoleInfoType(int value)
		{
			this.value = value;
		}

		public static RoleInfoType valueOf(int value)
		{
			switch (value)
			{
				case 0:
					return None;
				case 1:
					return Login;
				case 2:
					return CreatePlayer;
				case 4:
					return LevelUp;
				case 8:
					return QuitGame;
				default:
					return null;
			}
		}

		public int value()
		{
			return this.value;
		}

		/**
		 * Gives the numeric value as text, so LevelUp gives "4". This is separate from the enum's
		 * toString, which gives the name.
		 */
		public String ToString()
		{
			return String.valueOf(this.value);
		}
	}
	protected Activity _activity;

	/**
	 * Statistics event kinds numbered 0 to 3; valueOf returns null for any other number.
	 */
	enum StatisticsEventType
	{
		None(0),

		PaySuccess(1),

		GameLoaded(2),

		LoginSuccess(3);

		private int value = 0;

		private StatisticsEventType(int value)
		{
			this.value = value;
		}

		public static StatisticsEventType valueOf(int value)
		{
			switch (value)
			{
				case 0:
					return None;
				case 1:
					return PaySuccess;
				case 2:
					return GameLoaded;
				case 3:
					return LoginSuccess;
				default:
					return null;
			}
		}

		public int value()
		{
			return this.value;
		}

		public String ToString()
		{
			return String.valueOf(this.value);
		}
	}

	protected final int GAME_RATE = 10;

	public static final int NETWORKTYPE_INVALID = 0;
	public static final int NETWORKTYPE_WAP  = 1;
	public static final int NETWORKTYPE_2G  = 2;
	public static final int NETWORKTYPE_3G  = 3;
	public static final int NETWORKTYPE_WIFI = 4;

	protected String _platformType = "";
	protected String _notifyUrl = "";

	/**
	 * Device fields filled by Init; they keep their empty defaults until it runs.
	 */
	public String DeviceId = "";
	public String Network = "";
	public String TelecomOper = "";
	public String CountryCode = "";
	public Location myLocation = null;

	@Override
	public void ShowCenter()
	{
	}

	@Override
	public void ShowGoogleCS()
	{
	}

	@Override
	public void QuitGame()
	{
		Log.d("TTT","QuitGame");
		UnityHelper.OnNo3rdExiterProvide("");

	}

	/**
	 * On Android P and later the long version code is cast to int, which keeps only its low 32
	 * bits; older releases read the int field.
	 */
	protected int PackageVersionCode(Context context) throws PackageManager.NameNotFoundException
	{
		PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			return (int) info.getLongVersionCode();
		}

		return info.versionCode;
	}

	@Override
	public void Login(String extraInfo)
	{

	}

	@Override
	public void LoginRapidly()
	{

	}


	@Override
	public void Logout()
	{

	}

	/**
	 * Reuses Logout, which is empty here, so a subclass that overrides Logout also changes account
	 * switching.
	 */
	@Override
	public void SwitchAccount()
	{
		Logout();
	}

	@Override
	public void OnApplicationPause(boolean v)
	{
	}

	@Override
	public void Pay(int amount, int goodsid, String goodsName, int count, String extraInfo, String useData, String notifyUrl)
	{
	}

	@Override
	public void ReqBalance()
	{
		
	}


	@Override
	public void ReqGetAllVCBundleList()
	{
	}

	@Override
	public void Init()
	{
		// Init relies on Unity having set currentActivity, and every later use of _activity
		// depends on this assignment.
		_activity = UnityPlayer.currentActivity;

		try
		{
			TelephonyManager tm = (TelephonyManager) _activity.getSystemService(Context.TELEPHONY_SERVICE);
			DeviceId = DeviceID.GetID();
			Network = NetWorkUtil.getNetWorkTypeStr(_activity);

			// If the telephony service is missing, operator and country stay as empty strings
			// instead of failing.
			TelecomOper = tm != null ? tm.getSimOperatorName() : "";
			CountryCode = tm != null ? tm.getNetworkCountryIso() : "";

			// getLastBestLocation returns null in this class, so unless a subclass overrides it
			// both coordinates stay 0.0.
			myLocation = getLastBestLocation(_activity);

			JSONObject jsonObj = new JSONObject();
			double lng = 0.0;
			double lat = 0.0;
			if(myLocation != null)
			{
				lat = myLocation.getLatitude();
				lng = myLocation.getLongitude();
			}

			jsonObj.put("Network", Network);
			jsonObj.put("TelecomOper", TelecomOper);
			jsonObj.put("CountryCode", CountryCode);
			jsonObj.put("Longtitude", lat + "");
			jsonObj.put("Latitude", lng + "");

			UnityHelper.OnDeviceInfo(jsonObj.toString());
		} catch (JSONException e)
		{
			// Only JSON building errors are caught here; device fields already read stay set and
			// the log below still runs.
			e.printStackTrace();
		}

		Log.d("TTT","NetWork:" + Network + "," + TelecomOper + ", " + CountryCode + ", " + DeviceId);

	}

	public Location getLastBestLocation(Context mContext)
	{
		return null;
	}

	/**
	 * Joins the file without line breaks, finds the useObb entry set to True, and returns the name
	 * attribute of the next <bool name="..."> entry, cut at the following ">True</bool>". For
	 * example, text ending in useObb">True</bool><bool name="abc">True</bool> gives "abc". It
	 * returns "" when either part is missing or any read fails.
	 */
	private String getXmlMD5()
	{
		InputStreamReader reader = null;
		InputStream inputStream = null;

		BufferedReader bufReader = null;
		StringBuffer buffer = new StringBuffer();
		String xmlMD5 = "";
		try
		{
			// 从assets目录下读取
			File file = new File(_activity.getPackageCodePath(), "assets/bin/Data/settings.xml");
			// A file at this path is read when it is present; otherwise the same entry is opened
			// from the package assets.
			if (file.exists())
			{
				inputStream = new FileInputStream(file);
			} else
			{
				inputStream = _activity.getAssets().open("bin/Data/settings.xml");
			}

			reader = new InputStreamReader(inputStream, "UTF-8");
			bufReader = new BufferedReader(reader);
			String line = null;
			while ((line = bufReader.readLine()) != null)
			{
				buffer.append(line);
			}

			bufReader.close();

			String xmlString = buffer.toString();
			String searchUseObb = "useObb";
			int sPos = xmlString.indexOf("<bool name=\"" + searchUseObb + "\">True</bool>");
			if (sPos >= 0)
			{
				String md5String = xmlString.substring(sPos + ("<bool name=\"" + searchUseObb + "\">True</bool>").length());
				int startPos = md5String.indexOf("<bool name=\"");
				if (startPos >= 0)
				{
					int endPos = md5String.indexOf("\">True</bool>", startPos);
					if (endPos >= 0)
					{
						xmlMD5 = md5String.substring(startPos + ("<bool name=\"").length(), endPos);
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return xmlMD5;
	}

	/**
	 * Builds main.<versionCode>.<package>.obb under Android/obb/<package> in the shared external
	 * storage. Returns "" in four cases: the version lookup fails, storage is not
	 * mounted, that folder is missing, or the version code is not positive.
	 */
	private String getObbPath()
	{
		String obbPath = "";

		String packageName = _activity.getPackageName();
		int versionCode = 0;

		try
		{
			versionCode = PackageVersionCode(_activity);
		} catch (PackageManager.NameNotFoundException e)
		{
			return obbPath;
		}

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			return obbPath;
		}

		File dir = new File(Environment.getExternalStorageDirectory() + "/Android/obb/" + packageName);

		if (!dir.exists())
		{
			return obbPath;
		}

		if (versionCode > 0)
		{
			obbPath = dir + File.separator + "main." + versionCode + "." + packageName + ".obb";
		}

		return obbPath;
	}

	/**
	 * Hashes only the last min(length, 65558) bytes, so a 100000-byte file skips 34442 bytes and a
	 * smaller file is hashed whole. BigInteger.toString(16) gives lowercase hex without leading
	 * zeros, and that exact text is what CheckOBBComplete compares. Any read or algorithm error
	 * returns null.
	 */
	private String getMd5(String strFile)
	{
		Log.d("CheckOBB", "path = " + strFile);
		try (FileInputStream in = new FileInputStream(strFile))
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			long fileLength = new File(strFile).length();

			// 只计算文件末尾最多65558字节的MD5
			long sPos = fileLength - Math.min(fileLength, 65558);
			in.skip(sPos);
			byte[] buffer = new byte[1024];
			int length = -1;
			while ((length = in.read(buffer)) != -1)
			{
				md.update(buffer, 0, length);
			}

			BigInteger bigInt = new BigInteger(1, md.digest());
			Log.d("CheckOBB", "md5 = " + bigInt.toString(16));
			return bigInt.toString(16);
		} catch (IOException | NoSuchAlgorithmException e)
		{
			return null;
		}
	}

	/**
	 * Answers "ok" when settings.xml names an expected MD5 and "no" otherwise; it never looks at
	 * the .obb file itself.
	 */
	@Override
	public String CheckUseOBB()
	{
		// Runs Init lazily because getXmlMD5 needs _activity. This also sends the device info to
		// Unity again.
		if (_activity == null)
		{
			Init();
		}
		String xmlMD5 = getXmlMD5();
		if (xmlMD5.equals(""))
		{
			return ("no");
		}
		return ("ok");
	}

	/**
	 * 检查先前的obb文件是不是完整的
	 * 
	 * @return 返回值:ok:完整
	 *             not exsists:不存在obb文件 not use obb: xml中没有设置useobb
	 *             error md5:md5和xml中存的不一致
	 */
	@Override
	public String CheckOBBComplete()
	{
		Log.d("CheckOBB", "Start CheckOBB ");
		if (_activity == null)
		{
			Init();
		}

		String xmlMD5 = getXmlMD5();

		Log.d("CheckOBB", "xmlMD5 = " + xmlMD5);

		if (xmlMD5.equals(""))
		{
			return ("not use obb");
		}

		String obbPath = getObbPath();

		// When getObbPath returns "", new File("") does not exist, so a failure to build the path
		// also ends as "not exsists".
		File file = new File(obbPath);
		if (!file.exists())
		{
			return ("not exsists");
		}

		String fileMD5 = getMd5(obbPath);

		Log.d("CheckOBB", "obb md5 = " + fileMD5);

		// A null from getMd5 never equals the non-empty xmlMD5, so a read error also gives "error
		// md5".
		if (!xmlMD5.equals(fileMD5))
		{
			return ("error md5");
		}

		Log.d("CheckOBB", "return ok ");
		return ("ok");

	}

	@Override
	public String GetPackageCodePath()
	{

		if (_activity == null)
		{
			Init();
		}

		return _activity.getPackageCodePath();
	}

	@Override
	public void OnShowAcheives()
	{
	}

	@Override
	public void OnUnlockAcheive(String goodID)
	{
	}

	@Override
	public void ReleaseResource()
	{
	}


	@Override
	public void SendRoleInfo(String json)
	{
	}

	@Override
	public void CopyTextToClipboard(String param)
	{
		// Uses _activity without the lazy Init, so Init must have run before this call.
		ClipboardManager cmb = (ClipboardManager) _activity.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("playerId", param));
	}

	@Override
	public void SendStatisticsEvent(int eventType)
	{
	}

	@Override
	public String GetChannelLabel()
	{
		// Empty unless a subclass sets _platformType.
		return _platformType;
	}


	@Override
	public String GetAppVersionName()
	{
		if (_activity == null)
		{
			Init();
		}

		String versionName = "";

		try
		{
			versionName = _activity.getApplicationContext().getPackageManager().getPackageInfo(_activity.getPackageName(), 0).versionName + "." + PackageVersionCode(_activity);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return versionName;
	}

}
