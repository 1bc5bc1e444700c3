/*
 * Reads device attributes (IMEI, Android ID, Wi-Fi MAC, CPU name, network type and APN, Wi-Fi
 * access point, total memory, IPv4 address and user agent) as plain values. Each getter catches
 * its own exceptions, passes them to log, and falls back to "" (or 0, or Build.HARDWARE for the
 * CPU), so callers never see an exception. IMEI and MAC are kept in static fields after the first
 * read, and clearCache makes the next call read them again.
 */
package com.elsavia.tagent;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * @description 设备信息：一项读不到（没有权限或没有值）时返回空串
 */
public final class DeviceInfo {

    private static final String TAG = "TagentDeviceInfo";
    /**
     * imei and mac are read once and kept until clearCache.
     */
    private static String imei, mac;

    public static String getImei(Context context) {
        // null means "not read yet". Setting "" before the lookup means a denied permission or a
        // thrown exception still counts as read, so the lookup is not retried until clearCache.
        if (imei == null) {
            imei = "";
            // Without READ_PHONE_STATE the telephony service is never touched and the IMEI stays
            // "".
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = nonNull(tm.getDeviceId());
                } catch (Exception e) {
                    log(e);
                }
            }
        }
        return imei;
    }

    public static String getAndroidId(Context context) {
        return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getMacAddress() {
        if (mac == null) {
            // As with the IMEI, a failed read is stored as "" and is not retried until clearCache.
            mac = "";
            try {
                // Only the interface named "wlan0" is consulted, so a missing interface or a null
                // hardware address gives "".
                NetworkInterface wlan = NetworkInterface.getByName("wlan0");
                byte[] address = wlan == null ? null : wlan.getHardwareAddress();
                if (address != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : address) {
                        // Each byte becomes two lowercase hex digits, with a colon between bytes,
                        // so bytes 0x0A and 0xFF give "0a:ff".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    mac = sb.toString();
                }
            } catch (Exception e) {
                log(e);
            }
        }
        return mac;
    }

    /**
     * The "Hardware" or "model name" line of /proc/cpuinfo, else Build.HARDWARE.
     */
    public static String getCpuInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The first line starting with either key wins, whichever appears earlier in the
                // file.
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    // Takes the text after the first colon and trims it, so "Hardware\t: abc123"
                    // gives "abc123". A line with no colon gives indexOf -1 + 1 = 0, which keeps
                    // the whole trimmed line.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            log(e);
        }
        // This fallback is reached when the file cannot be read or has no matching line.
        return nonNull(android.os.Build.HARDWARE);
    }

    /**
     * 当前网络的类型与 APN，例如 "MOBILE:cmnet"
     */
    public static String getApnInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                // Either part may be empty; a null extra info gives, for example, "WIFI:".
                return nonNull(info.getTypeName()) + ":" + nonNull(info.getExtraInfo());
            }
        } catch (Exception e) {
            log(e);
        }
        return "";
    }

    /**
     * 当前 Wi-Fi 接入点，例如 "\"home\":00:11:22:33:44:55"
     */
    public static String getApInfo(Context context) {
        try {
            // Uses the application context so the WifiManager is not obtained through an Activity
            // context.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            // The BSSID is null when there is no Wi-Fi connection, which gives "". The SSID is
            // returned as reported, quotes included.
            if (info != null && info.getBSSID() != null) {
                return info.getSSID() + ":" + info.getBSSID();
            }
        } catch (Exception e) {
            log(e);
        }
        return "";
    }

    /**
     * MemTotal of /proc/meminfo in kB, 0 when it can't be read.
     */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Removes every non-digit, so "MemTotal:  3825000 kB" gives 3825000. A line
                    // with no digits throws NumberFormatException, which is logged, and 0 is
                    // returned.
                    return Long.parseLong(line.replaceAll("\\D", ""));
                }
            }
        } catch (Exception e) {
            log(e);
        }
        return 0;
    }

    /**
     * The first IPv4 address that is not the loopback.
     */
    public static String getIp(Context context) {
        try {
            // Interfaces and their addresses are walked in enumeration order, and the first match
            // returns. Which interface supplies the result therefore depends on that order, and
            // any failure gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4. IPv6 addresses are 16 bytes and are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            log(e);
        }
        return "";
    }

    public static String getUserAgent(Context context) {
        return nonNull(System.getProperty("http.agent"));
    }

    public static void clearCache() {
        // The next getImei or getMacAddress call reads the value again.
        imei = null;
        mac = null;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static void log(Exception e) {
        if (DebugConfig.debug) {
            // The message is empty; the stack trace of e carries the detail.
            Log.e(TAG, "", e);
        }
    }
}
