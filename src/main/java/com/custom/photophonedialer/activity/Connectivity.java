/*
 * Reports whether the device has a connected active network and, for the fast check, whether that
 * network's type and subtype count as fast. Both public checks share one lookup and treat a
 * missing active network as offline.
 */
package com.custom.photophonedialer.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Whether the phone is online, and whether its connection is fast enough for the ad fetch:
 * Wi-Fi, or a mobile network of 3G speed or better.
 */
public class Connectivity {

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why both callers
        // test for null before reading the info.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectedFast(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && isConnectionFast(info.getType(), info.getSubtype());
    }

    private static boolean isConnectionFast(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        // Types other than Wi-Fi and mobile, such as Ethernet, count as slow.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // Listed subtypes are slow, and any other mobile subtype falls to default and counts as
        // fast. For example, LTE returns true, while EDGE and UNKNOWN return false.
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return false;
            default:
                return true;
        }
    }
}
