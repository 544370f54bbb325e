/*
 * Sorts the active connection into one NetWorkType by checking in a fixed order: no network, then
 * Wi-Fi, then a proxy (reported as WAP), then the mobile generation. Below API 23 the first two
 * checks read NetworkInfo; from API 23 on they read NetworkCapabilities. Below API 30 the
 * generation comes from the telephony radio type and then the connection subtype, while from API
 * 30 every case left over is 5G. getNetWorkTypeStr turns that result into the short label sent
 * with the device info.
 */
package com.sdk.common.until;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Maps the active connection to a coarse network generation for reporting.
 */
public class NetWorkUtil
{
    //网络类型
    public enum NetWorkType
    {
        /**
         * getNetWorkTypeStr reports the text after the first underscore. Renaming a constant
         * therefore changes the reported label, and a constant without an underscore would break
         * that split.
         */
        NETWORKTYPE_INVALID,//无网络
        NETWORKTYPE_WAP,    //wap网络
        NETWORKTYPE_2G,
        NETWORKTYPE_3G,
        NETWORKTYPE_WIFI,   //无线网络
        NETWORKTYPE_4G,
        NETWORKTYPE_5G,
        NETWORKTYPE_UNKNOWN; //运营商的未知
    }

	// 返回当前使用的网络类型
	public static NetWorkType getNetWorkType(Context context) {
		ConnectivityManager connectivityManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) ;

		// getActiveNetwork and NetworkCapabilities need API 23, so older devices use NetworkInfo.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// A connected network that is not Wi-Fi falls through to the proxy and mobile checks.
			if (networkInfo != null && networkInfo.isConnected()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					return NetWorkType.NETWORKTYPE_WIFI;
				}
			} else {
				return NetWorkType.NETWORKTYPE_INVALID;
			}
		} else {
			Network network = connectivityManager.getActiveNetwork();
			// With no active network, getNetworkCapabilities receives null and returns null, so
			// the result is INVALID.
			NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
			// From API 23, a network without VALIDATED counts as no network even if it is
			// connected.
			if(nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
			{
				// A validated network without Wi-Fi transport, such as cellular, goes on to the
				// proxy check below.
				if(nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
				{
					return NetWorkType.NETWORKTYPE_WIFI;
				}
			}
			else
			{
				return NetWorkType.NETWORKTYPE_INVALID;
			}
		}

		// A default proxy host is reported as WAP before any mobile generation check.
		String proxyHost = Proxy.getDefaultHost();
		// TextUtils.isEmpty treats a null host like an empty one, and both mean there is no proxy.
		if (!TextUtils.isEmpty(proxyHost)) {
			return NetWorkType.NETWORKTYPE_WAP;
		}

		// From API 30, any non-Wi-Fi network without a proxy is reported as 5G without further
		// checks.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
		{
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// This runs before the NetworkInfo subtype is read, so an NR radio type gives 5G
			// whatever subtype the connection reports.
			if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_NR)
			{
				return NetWorkType.NETWORKTYPE_5G;
			}
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// A null NetworkInfo, or a type that is not mobile such as Ethernet, skips the switch
			// and ends as UNKNOWN.
			if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				String subTName = networkInfo.getSubtypeName();
				int networkType = networkInfo.getSubtype();
				// Example: subtype HSPA gives 3G and LTE gives 4G. NR has no case here, so only
				// the telephony check above can turn it into 5G.
				switch (networkType)
				{
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						return NetWorkType.NETWORKTYPE_2G; // 2G

					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
						return NetWorkType.NETWORKTYPE_3G; // 3G

						case TelephonyManager.NETWORK_TYPE_LTE: {
							return NetWorkType.NETWORKTYPE_4G;
						}
					// Unlisted subtypes fall back to the subtype name; names that don't match
					// leave UNKNOWN.
					default: {
						// An unlisted subtype named, say, "wcdma" in any letter case counts as 3G.
						// Any other name breaks out of the switch and ends as UNKNOWN.
						if (subTName.equalsIgnoreCase("TD-SCDMA")
								|| subTName.equalsIgnoreCase("WCDMA")
								|| subTName.equalsIgnoreCase("CDMA2000")) {
							return NetWorkType.NETWORKTYPE_3G;
						}
					}
				}
			}
		} else {
			return NetWorkType.NETWORKTYPE_5G;
		}
		// Also reached for connected non-mobile, non-Wi-Fi networks below API 30.
		return NetWorkType.NETWORKTYPE_UNKNOWN;
    }

	/**
	 * Returns the text after the first underscore, e.g. NETWORKTYPE_4G gives "4G". UNKNOWN returns
	 * the active network's subtype name instead.
	 */
	public static String getNetWorkTypeStr(Context context)
	{
		// Worked example: a validated Wi-Fi network gives NETWORKTYPE_WIFI, hence "WIFI", and no
		// network gives "INVALID". SDKManagerTest looks for these strings in the device info.
		NetWorkType ret = getNetWorkType(context);
		if (ret == NetWorkType.NETWORKTYPE_UNKNOWN)
		{
			// UNKNOWN comes only from below API 30, for a connected network the checks could not
			// place. In that case its raw subtype name is returned, which is whatever text the
			// platform supplies.
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conn.getActiveNetworkInfo();
			return info.getSubtypeName();
		}
		return ret.toString().split("_")[1];
	}
}
