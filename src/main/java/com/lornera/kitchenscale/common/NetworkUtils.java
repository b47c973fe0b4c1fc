/*
 * Classifies the current connection through the platform ConnectivityManager. getNetType returns a
 * two-element array whose first slot is "2" for connected Wi-Fi, "1" for connected mobile data,
 * and "Unknown" otherwise. The three boolean helpers test only that first slot.
 */
package com.lornera.kitchenscale.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static boolean isWifi(Context context) {
		String[] net = getNetType(context);
		if ("2".equals(net[0]))
			return true;
		else
			return false;
	}

	public static boolean isMobile(Context context) {
		String[] net = getNetType(context);
		if ("1".equals(net[0]))
			return true;
		else
			return false;
	}

	public static boolean isNetAvailable(Context context) {
		String[] net = getNetType(context);
		if ("1".equals(net[0]) || "2".equals(net[0]))
			return true;
		else
			return false;
	}


	public static String[] getNetType(Context context) {
		String info[] = { "Unknown", "Unknown" };
		// A null context yields null instead of the array.
		if (context == null)
			return null;

		// Without ACCESS_NETWORK_STATE, the connectivity queries are skipped and the result stays
		// Unknown.
		if (context.getPackageManager().checkPermission(
				"android.permission.ACCESS_NETWORK_STATE",
				context.getPackageName()) != PackageManager.PERMISSION_GRANTED)
		{
			info[0] = "Unknown";
			return info;
		}

		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);//获取系统网络连接管理器

		if (manager == null)
		{
			info[0] = "Unknown";
			return info;
		}
		NetworkInfo networkInfo = null;
		networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//获取WIFI网络状态信息
		// Wi-Fi is checked before mobile, so when both are connected the code is "2".
		if (networkInfo != null
				&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			info[0] = "2";
			return info;
		}

		networkInfo = manager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//获取移动数据连接状态信息
		if (networkInfo != null
				&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			info[0] = "1";
			// Only the mobile case fills the second slot, with the network subtype name.
			info[1] = networkInfo.getSubtypeName();
			return info;
		}
		return info;
	}
}
