/*
 * Picks the newest last-known fix across every enabled provider and turns it into a one-line
 * Chinese address through Geocoder. When the lookup finds nothing or throws, it returns "lat,lng"
 * text instead.
 */
package com.altevia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * 定位
 */
public class LocationUtils {

    /**
     * 最近一次定位的中文地址；查不到地址时返回经纬度，没有定位（或没有权限）时返回 null。
     */
    @SuppressLint("MissingPermission")
    public static String getCNBylocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest timestamp, so an old GPS fix loses to a fresher
                // network one.
                if (l != null && (location == null || l.getTime() > location.getTime())) {
                    location = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (location == null) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            MyLog.d(e.toString());
        }
        // Reached when the geocoder throws or gives no address line; e.g. a fix at 30.5, 114.3
        // gives "30.5,114.3".
        return location.getLatitude() + "," + location.getLongitude();
    }
}
