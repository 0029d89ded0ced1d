/*
 * Helpers for collected items: jumpToLocation turns a location favorite into an Intent and starts
 * LocationActivity with it, while transmit is an empty placeholder.
 */
package com.brarerix.esp.ui.mine.collects;

import android.content.Intent;

import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.chat.activity.location.LocationActivity;

public class CollectUtils {

    public static void transmit() {

    }

    public static void jumpToLocation(BaseMVPActivity context, CollectResult collectResult) {
        Intent intent = new Intent();
        intent.putExtra("poi", collectResult.getCollectName());
        intent.putExtra("address", collectResult.getCollectDescribe());
        // Both coordinates are stored as strings; Double.parseDouble throws NumberFormatException
        // on a non-numeric value and NullPointerException on null, before any activity starts.
        double latitude = Double.parseDouble(collectResult.getCollectLocationLatitude());
        double longitude = Double.parseDouble(collectResult.getCollectLocationLongitude());
        intent.putExtra("Lat", latitude);
        intent.putExtra("Lng", longitude);
        intent.putExtra("uri", collectResult.getCollectLink());
        context.startActivity(intent, LocationActivity.class);
    }
}
