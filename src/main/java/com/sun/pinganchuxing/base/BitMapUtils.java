/*
 * Two device helpers: the app's version code read from the package manager, and the device's first
 * non-loopback IPv4 address, which PayUtils sends with a WeChat pay request.
 */
package com.sun.pinganchuxing.base;

import android.content.Context;
import android.content.pm.PackageManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class BitMapUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 stands for a package name the package manager could not find.
            return 0;
        }
    }

    /**
     * The device's first non-loopback IPv4 address, or "" when there is none.
     */
    public static String getPhoneIp() {
        try {
            // Interfaces are walked in enumeration order, so with both Wi-Fi and mobile data up,
            // the address returned depends on which interface is listed first.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
