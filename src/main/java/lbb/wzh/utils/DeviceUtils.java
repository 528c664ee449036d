/*
 * Reads device facts: the Wi-Fi MAC address, either from WifiManager or from the first line
 * printed by cat on the wlan0 address file, plus the manufacturer and model from Build. It also
 * checks for the CALL_PHONE permission and requests it when missing. All members are static.
 */
package lbb.wzh.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * 设备信息工具.
 */
public class DeviceUtils {
	/**
	 * The private constructor keeps the class from being instantiated.
	 */
	private DeviceUtils() {
	}

	/**
	 * Returns the address with its colons removed, so "01:23:45:67:89:ab" becomes "0123456789ab".
	 * Returns null when there is no connection info or no address.
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();

		if (info != null) {
			String macAddress = info.getMacAddress();

			if (macAddress != null) {
				return macAddress.replace(":", "");
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Unlike the Context overload, this one returns "" rather than null when the process fails or
	 * prints nothing.
	 */
	public static String getMacAddress() {
		String macAddress = null;
		InputStreamReader isr = null;
		LineNumberReader lnr = null;

		try {
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address");
			isr = new InputStreamReader(pp.getInputStream());
			lnr = new LineNumberReader(isr);
			String line = lnr.readLine();
			if (line != null) {
				macAddress = line.replace(":", "");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (isr != null) {
					isr.close();
				}
				if (lnr != null) {
					lnr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (macAddress == null) {
			macAddress = "";
		}

		return macAddress;
	}

	/**
	 * 获取手机厂商
	 */
	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * 获取手机型号
	 */
	public static String getModel() {
		String model = Build.MODEL;

		if (model != null) {
			// The pattern removes every whitespace character, not just the ends, so "Mi Note 3"
			// becomes "MiNote3". A null model becomes "".
			model = model.trim().replaceAll("\\s*", "");
		} else {
			model = "";
		}

		return model;
	}

	/**
	 * Whether a call may be placed directly. Without the CALL_PHONE grant it asks the user for it
	 * and returns false, so that tap places no call; a tap after the grant does.
	 */
	public static boolean canCall(Context context) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		// The context is cast to Activity, so callers must pass one. The result of the request,
		// with code 0, arrives in that activity's permission callback.
		ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 0);
		return false;
	}
}
